/*
 * Routes several unrelated callback interfaces through one object. Each override casts the stored
 * target b to the type its callback needs, then acts on it or forwards to it. Only the
 * activity-result override reads a, which picks between the alarm screen and the settings screen;
 * the other overrides ignore it. Because b is typed Any, an instance must be built with a target
 * that matches whichever callback will fire, or that override throws ClassCastException.
 */
package com.applovin.exoplayer2.a

import androidx.lifecycle.lifecycleScope

import android.provider.Settings
import android.util.Log
import android.view.View
import com.applovin.exoplayer2.l.p
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.PermissionCheckCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.vungle.ads.internal.e_2
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class x_2(@JvmField val b: Any, @JvmField val a: Int) : p.a_2, androidx.activity.result.b_2,
    y9.a_2.a_3, Continuation<Any?, Any?>, e_2.b_2 {

    /**
     * When a is 1, the result only triggers a permission check on the alarm screen, deferred until
     * that fragment's lifecycle is resumed. Any other value treats b as the settings screen and
     * resyncs its overlay permission state.
     */
    override fun a(o: Any?) {
        // a selects which screen this activity result belongs to
        when (a) {
            1 -> {
                val showAlarmFragment = b as SetAlarmFragment
                showAlarmFragment.lifecycleScope
                    .launchWhenResumed(PermissionCheckCoroutine(showAlarmFragment, null))
            }
            else -> {
                val settingsFragment = b as SettingsFragment
                Log.e("ActivityName", "34434434343   :} ")
                // Both branches set the switch from a fresh canDrawOverlays call, so the switch
                // mirrors the current permission. The branch only decides whether "true" or
                // "false" is stored under "displaypermission".
                if (Settings.canDrawOverlays(settingsFragment.requireContext())) {
                    settingsFragment.binding.displayPermissionSwitch?.isChecked =
                        Settings.canDrawOverlays(settingsFragment.requireContext())
                    SharedHelper.putString(
                        settingsFragment.requireContext(),
                        "displaypermission",
                        "true"
                    )
                } else {
                    settingsFragment.binding.displayPermissionSwitch?.isChecked =
                        Settings.canDrawOverlays(settingsFragment.requireContext())
                    SharedHelper.putString(
                        settingsFragment.requireContext(),
                        "displaypermission",
                        "false"
                    )
                }
            }
        }
    }

    override fun b(provider: y9.b_2) {
        val proxy = b as d9.a_2
        val logger = e9.e_2.a
        logger.m("AnalyticsConnector now available.")
        val connector = provider.get() as y8.a_2
        val eventLogger = f9.e_2(connector)
        val listener = d9.b_2()
        // A null handle from c means registration under that origin failed. "clx" is tried first,
        // and "crash" only as a fallback.
        var handle = connector.c("clx", listener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            handle = connector.c("crash", listener)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            logger.m("Registered Firebase Analytics listener.")
            val breadcrumbSource = f9.d_2()
            val subscriberSet = f9.c_2(
                eventLogger,
                TimeUnit.MILLISECONDS
            )
            // Queued items in proxy.c are replayed into the new breadcrumb source, and the
            // listener and proxy fields are swapped, all inside one lock on proxy. Other code that
            // synchronizes on proxy therefore sees either the old wiring or the complete new one.
            synchronized(proxy) {
                for (next in proxy.c as ArrayList<g9.a_2>) {
                    breadcrumbSource.b(next)
                }
                listener.b = breadcrumbSource
                listener.a = subscriberSet
                proxy.b = breadcrumbSource
                proxy.a = subscriberSet
            }
        } else {
            // Reached only when both the "clx" and "crash" registrations returned null.
            logger.A(
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null
            )
        }
    }

    override fun invoke(o: Any?) {
        a_2.c0(b as b_2.a_2, o as b_2)
    }

    override fun onImpression(view: View) {
        com.vungle.ads.o0_2.d(b as com.vungle.ads.o0_2, view)
    }

    /**
     * The task's own result is ignored. Every completed task lowers the latch count by one, so a
     * thread waiting on the latch resumes after as many completions as its initial count.
     */
    override fun then(task: Task<Any?>): Any? {
        (b as CountDownLatch).countDown()
        return null
    }
}
