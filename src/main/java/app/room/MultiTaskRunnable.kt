/*
 * Wraps many two-argument callbacks in one Runnable: kind picks a branch, which casts arg1 and
 * arg2 to that branch's types and forwards them. A few branches do work of their own. Kind 0
 * passes table names to the client's invalidation tracker, kind 1 pushes a tracker's current state
 * to each listener, and kind 9 applies thread settings before running a wrapped Runnable. Kinds
 * above 9 and negative kinds fall to else.
 */
package app.room

import android.net.Uri
import android.os.StrictMode
import android.widget.ImageView
import androidx.room.MultiInstanceInvalidationClient
import app.concurrent.ThreadSettings
import app.listeners.StateListener
import app.trackers.StateTracker
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.sdk.aa_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.NimbusMediationAdapter
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.unity3d.services.store.core.api.Store

/** Runs one of several captured actions on [arg1] and [arg2], selected by [kind]. */
class MultiTaskRunnable(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                val client = arg1 as MultiInstanceInvalidationClient
                val tables = arg2 as Array<String>
                // Observers other than the remote one hear of the tables another instance changed.
                client.invalidationTracker.notifyObserversByTableNames(*tables)
                return
            }

            1 -> {
                // currentState is read once per listener call, in list order; an empty list does
                // nothing.
                val listeners = arg1 as List<StateListener<Any?>>
                val tracker = arg2 as StateTracker<Any?>
                listeners.forEach { listener ->
                    listener.onStateChanged(tracker.currentState)
                }
                return
            }

            2 -> {
                val adView = arg1 as MaxAdViewImpl
                MaxAdViewImpl.j(adView, arg2 as com.applovin.impl.mediation.b.b_2)
                return
            }

            3 -> {
                com.applovin.impl.mediation.d.a_2.c(
                    this.arg1 as com.applovin.impl.mediation.d.a_2,
                    this.arg2 as com.applovin.impl.mediation.b.f_2
                )
                return
            }

            4 -> {
                aa_2.a(
                    this.arg1 as aa_2,
                    this.arg2 as String
                )
                return
            }

            5 -> {
                com.applovin.impl.sdk.m_2.b(this.arg1 as com.applovin.impl.sdk.m_2, this.arg2 as String)
                return
            }

            6 -> {
                val imageView = arg1 as ImageView
                val uri = arg2 as Uri
                // The helper takes the Uri first and the ImageView second, the reverse of how they
                // are stored.
                ImageViewUtils.f(uri, imageView)
                return
            }

            7 -> {
                // The listener cast is nullable, so a null listener is passed on instead of
                // failing here.
                com.applovin.impl.sdk.utils.l_2.B(
                    this.arg1 as AppLovinBidTokenCollectionListener?,
                    this.arg2 as String
                )
                return
            }

            8 -> {
                NimbusMediationAdapter.NimbusAdapterAdViewListener.a(
                    this.arg1 as NimbusMediationAdapter.NimbusAdapterAdViewListener,
                    this.arg2 as AppLovinAd
                )
                return
            }

            9 -> {
                val settings = this.arg1 as ThreadSettings
                val runnable = this.arg2 as Runnable
                // Priority and StrictMode policy are changed on the thread that calls run and are
                // not restored afterwards, so they remain for later work on that thread.
                android.os.Process.setThreadPriority(settings.priority)
                val policy = settings.threadPolicy
                // A null policy leaves the thread's existing StrictMode policy in place.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
                return
            }

            else -> {
                // Both casts are nullable, so nulls reach the helper unchanged.
                Store.a(arg1 as Int?, arg2 as String?)
            }
        }
    }
}
