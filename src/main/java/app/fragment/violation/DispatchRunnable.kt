/*
 * Packs one of several deferred calls into a Runnable: the opcode given at construction selects
 * the call that run makes, and target and argument are cast only then, so a mismatched pair throws
 * ClassCastException when run, not when built. Opcode 0 logs and rethrows a fragment violation, 6
 * runs a task and routes its failure to an error handler's owner, and the rest forward to library
 * calls; any opcode not listed, negatives included, takes the last branch.
 */
package app.fragment.violation

import android.util.Log
import android.webkit.WebView
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState
import tasks.TaskExecutor

/**
 * Runs one of several deferred callbacks, chosen by [opcode], on [target] and [argument].
 */
class DispatchRunnable : Runnable {
    @JvmField
    val opcode: Int
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(opcode: Int, target: Any?, argument: Any?) {
        this.opcode = opcode
        this.target = target
        this.argument = argument
    }

    /**
     * Fills the same fields with the argument passed before a String target; a call whose third
     * argument is a String resolves to this overload.
     */
    constructor(opcode: Int, argument: Any?, target: String?) {
        this.opcode = opcode
        this.argument = argument
        this.target = target
    }
    override fun run() {
        when (opcode) {
            0 -> {
                // A null name is allowed and is concatenated as "null" in the log message.
                val name = target as String?
                val violation = argument as FragmentViolation
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in " + name,
                    violation
                )
                // Rethrowing ends run with the violation itself, so the thread running this sees
                // it as an uncaught exception unless the caller catches it.
                throw violation
            }
            1 -> {
                com.applovin.exoplayer2.d.g_2.a_2.c(target as com.applovin.exoplayer2.d.g_2.a_2?, argument as com.applovin.exoplayer2.d.g_2?)
            }
            2 -> {
                com.applovin.exoplayer2.m.n_2.a_2.g(target as com.applovin.exoplayer2.m.n_2.a_2?, argument as com.applovin.exoplayer2.c.e_2?)
            }
            3 -> {
                com.applovin.impl.adview.b_2.s(target as com.applovin.impl.adview.b_2?, argument as WebView?)
            }
            4 -> {
                com.applovin.impl.sdk.utils.l_2.u(target as AppLovinNativeAdEventListener?, argument as AppLovinNativeAd?)
            }
            5 -> {
                com.applovin.impl.sdk.utils.l_2.H(argument as AppLovinBidTokenCollectionListener?, target as String?)
            }
            6 -> {
                val task = target as Runnable?
                val handler = argument as TaskExecutor.ErrorHandler?
                try {
                    // A null target makes !! throw NullPointerException inside the try, so it is
                    // reported like any other task failure.
                    task!!.run()
                } catch (e: Exception) {
                    // Failures are reported to the executor that owns the handler.
                    (handler as TaskExecutor.OwnerErrorHandler).owner.onTaskFailed(e)
                }
            }
            7 -> {
                ShowOperationState.a(target as ShowOperationState?, argument as UnityAds.UnityAdsShowCompletionState?)
                return
            }
            else -> {
                // Unlike most branches, argument is passed first and target second.
                com.vungle.ads.internal.network.e_2.c(argument as com.vungle.ads.internal.network.e_2?, target as String?)
            }
        }
    }
}
