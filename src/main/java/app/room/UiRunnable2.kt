/*
 * Dispatches two-argument callbacks through one Runnable keyed by kind. No branch handles 0, so it
 * joins the other unlisted values in else. Kind 1 settles a constraint-tracking worker's future
 * under a lock. The remaining branches cast both arguments and forward them to static helpers.
 */
package app.room

import android.content.Context
import android.view.View
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.async.AsyncResult
import app.futures.WorkFuture
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener

/** Runs one of several captured actions on [arg1] and [arg2], selected by [kind]. */
class UiRunnable2(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,

    ) : Runnable {
    override fun run() {
        when (this.kind) {
            1 -> {
                val worker = this.arg1 as ConstraintTrackingWorker
                val innerFuture = this.arg2 as AsyncResult<androidx.work.o_2.a_2>
                // Reading c and writing d happen under the lock on b, so other code locking b
                // cannot interleave between them.
                synchronized(worker.b) {
                    // When c is set, d is completed with the value from b_2() and innerFuture is
                    // dropped; otherwise d is tied to innerFuture through setFuture.
                    if (worker.c) {
                        val future: WorkFuture<androidx.work.o_2.a_2> = worker.d
                        work.constraints.ConstraintTrackingTags.TAG
                        future.set(androidx.work.o_2.a_2.b_2())
                    } else {
                        worker.d.setFuture(innerFuture)
                    }
                    Unit
                }
                return Unit
            }

            2 -> {
                com.applovin.exoplayer2.b.g_2.a_2.a(
                    (this.arg1 as com.applovin.exoplayer2.b.g_2.a_2),
                    (this.arg2 as Exception)
                )
                return Unit
            }

            3 -> {
                com.applovin.impl.adview.activity.b.a_2.f(
                    (this.arg1 as com.applovin.impl.adview.activity.b.a_2),
                    (this.arg2 as String)
                )
                return Unit
            }

            4 -> {
                com.applovin.impl.mediation.d.f_2.c(
                    (this.arg1 as com.applovin.impl.mediation.d.f_2),
                    (this.arg2 as MaxError)
                )
                return Unit
            }

            5 -> {
                com.applovin.impl.mediation.debugger.ui.b.a_2.b(
                    (this.arg1 as com.applovin.impl.mediation.debugger.ui.b.a_2),
                    (this.arg2 as Context)
                )
                return Unit
            }

            6 -> {
                com.applovin.impl.sdk.j_2.i((this.arg1 as com.applovin.impl.sdk.j_2), (this.arg2 as View))
                return Unit
            }

            7 -> {
                // The Runnable is handed to the helper, not run here.
                com.applovin.impl.sdk.utils.f_2.a((this.arg1 as com.applovin.impl.sdk.utils.f_2), (this.arg2 as Runnable))
                return Unit
            }

            8 -> {
                // A nullable listener cast lets a null listener reach the helper.
                com.applovin.impl.sdk.utils.l_2.N(
                    (this.arg1 as AppLovinAdDisplayListener?),
                    (this.arg2 as AppLovinAd)
                )
                return Unit
            }

            else -> {
                // Both casts are nullable, so null Context or String values reach the helper
                // unchanged.
                com.applovin.impl.sdk.utils.t_2.j((this.arg1 as Context?), (this.arg2 as String?))
            }
        }


    }
}
