/*
 * Another selector-driven Runnable: each branch casts the one captured argument and passes it to a
 * fixed static call, so a single class can wrap many posted callbacks. There is no branch for 7,
 * so 7 joins every other unlisted or negative selector in the else branch, which casts the
 * argument to the presenter type.
 */
package app.room

import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.`o0_2$b`
import com.vungle.ads.`p$a`
import com.vungle.ads.o0_2

/** Runs one of several captured actions on [arg1], selected by [kind]. */
class DispatchRunnable(
    val arg1: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        // Casts sit inside each branch, so a wrong argument type is only detected when run
        // executes, never at construction.
        when (this.kind) {
            0 -> {
                androidx.activity.j_2.f(arg1)
                throw NullPointerException()
            }
            1 -> {
                com.applovin.impl.a.a.a_2.d(arg1 as com.applovin.impl.a.a.a_2)
            }
            2 -> {
                com.applovin.impl.adview.activity.b.f_2.s(arg1 as com.applovin.impl.adview.activity.b.f_2)
            }
            3 -> {
                com.applovin.impl.mediation.debugger.b_2.d(arg1 as com.applovin.impl.mediation.debugger.b_2)
            }
            4 -> {
                com.applovin.impl.mediation.nativeAds.a.c_2.a(arg1 as com.applovin.impl.mediation.nativeAds.a.c_2)
            }
            5 -> {
                com.applovin.impl.sdk.a.h_2.t(arg1 as com.applovin.impl.sdk.a.h_2)
            }
            6 -> {
                com.applovin.impl.sdk.utils.t_2.i(arg1 as com.applovin.impl.sdk.utils.t_2.a_2)
            }
            8 -> {
                LoadOperationState.a(arg1 as LoadOperationState)
            }
            9 -> {
                `p$a`.d(arg1 as com.vungle.ads.p)
            }
            10 -> {
                `o0_2$b`.a(arg1 as o0_2)
            }

            else -> {
                com.vungle.ads.internal.presenter.d_2.f(arg1 as com.vungle.ads.internal.presenter.d_2)
            }
        }
    }
}
