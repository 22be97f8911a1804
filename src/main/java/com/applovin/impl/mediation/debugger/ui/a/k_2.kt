/*
 * Holds three untyped values and uses them in one of two ways: to react to a billing result, or to
 * set up the waterfall keywords debugger screen when its activity is created.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.applovin.impl.sdk.n_2
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class k_2(
    @JvmField val a: Any,
    @JvmField val b: Any,
    @JvmField val c: Any,
) : com.applovin.impl.sdk.utils.b_2.a_2 {

     fun a(billingResult: com.android.billingclient.api.a_2) {

        // b6.b_2 runs only when the code is 0 and the purchaseState in a's JSON is not 4; a state
        // of 4 or any non-zero code runs b6.c_2. A missing purchaseState defaults to 1, which
        // takes the b6.b_2 path. Both coroutines receive c, not a.
        if (billingResult.a == 0) {
            val pStatus = if (
                (a as Purchase).c
                    .optInt("purchaseState", 1) != 4
            ) 1 else 2
            if (pStatus == 1) {
                // Each branch starts a fresh IO scope tied to no lifecycle, so the work is not
                // cancelled along with any screen.
                CoroutineScope(Dispatchers.IO).launch(block = b6.b_2(
                        b as b6.f_2,
                        c as Purchase,
                        null
                    ) as suspend CoroutineScope.() -> Unit)
            } else {
                CoroutineScope(Dispatchers.IO).launch(block = b6.c_2(
                        b as b6.f_2,
                        c as Purchase,
                        null
                    ) as suspend CoroutineScope.() -> Unit)
            }
        } else {
            CoroutineScope(Dispatchers.IO).launch(block = b6.c_2(
                    b as b6.f_2,
                    c as Purchase,
                    null
                ) as suspend CoroutineScope.() -> Unit)
        }


    }

    override fun onActivityCreated(activity: Activity) {
        c_2.b(
            a as
                    com.applovin.impl.mediation.debugger.b.a.a_2,
            b as
                    com.applovin.impl.mediation.debugger.ui.d.a_2, c as n_2,
            activity as MaxDebuggerWaterfallKeywordsActivity
        )
    }
}
