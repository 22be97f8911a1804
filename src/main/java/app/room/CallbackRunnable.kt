/*
 * Lets one Runnable class stand for several deferred calls. The constructor captures a single
 * argument and a numeric selector, and run casts that argument to whatever type the chosen branch
 * needs before handing it on. A mismatched type fails with ClassCastException only when run
 * executes. Any selector outside 0 to 7, negatives included, reaches the else branch.
 */
package app.room

import com.vungle.ads.`o0_2$b`
import com.vungle.ads.o0_2

/** Runs one of several captured actions on [arg1], selected by [kind]. */
class CallbackRunnable(
    val arg1: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                androidx.activity.j_2.f(arg1)
                throw NullPointerException()
            }
            1 -> {
                com.applovin.impl.a.a.a_2.e(arg1 as com.applovin.impl.a.a.a_2)
            }
            2 -> {
                com.applovin.impl.adview.b_2.r(arg1 as com.applovin.impl.adview.b_2)
            }
            3 -> {
                (arg1 as com.applovin.impl.mediation.debugger.ui.b.b_2).notifyDataSetChanged()
            }
            4 -> {
                com.applovin.impl.sdk.a.b_2.b(arg1 as com.applovin.impl.sdk.a.b_2)
            }
            5 -> {
                com.applovin.impl.sdk.a.h_2.q(arg1 as com.applovin.impl.sdk.a.h_2)
            }
            6 -> {
                com.applovin.impl.sdk.n_2.j(arg1 as com.applovin.impl.sdk.n_2)
            }
            7 -> {
                com.applovin.impl.sdk.utils.t_2.e(arg1 as com.applovin.impl.sdk.utils.t_2.a_2)
            }

            else -> {
                `o0_2$b`.e(arg1 as o0_2)
            }
        }
    }
}
