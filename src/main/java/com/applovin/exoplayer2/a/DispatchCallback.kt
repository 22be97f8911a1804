/*
 * Behaves according to the interface that calls it. As a critical section it checks an uploader's
 * store for pending events. As a listener it forwards according to kind. On a purchase query
 * response it fills the billing wrapper's cache and then refreshes or processes the purchases. The
 * receiver and argument fields are cast to whatever the called method needs.
 */
package com.applovin.exoplayer2.a

import app.billing.BillingClientWrapper
import app.billing.HandleQueryPurchaseBlock
import com.applovin.exoplayer2.l.p
import json.JsonSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AnalyticsLogger
import purchases.PurchaseQueryListener
import scheduling.Uploader
import synchronization.SynchronizationGuard
import transport.TransportContext

class DispatchCallback(
    // Selects which listener call invoke forwards to
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : p.a_2,
    PurchaseQueryListener,
    SynchronizationGuard.CriticalSection {
    /**
     * Returns whether the uploader's event store still holds events for the given transport
     * context.
     */
    override fun execute(): Any? {
        return (receiver as Uploader)
            .eventStore
            .hasPendingEventsFor(argument as TransportContext)
    }

    /**
     * Kinds 0 and 1 pick U and S. Every other kind, including negative ones, goes to h0.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> a_2.U(
                receiver as b_2.a_2,
                argument as Exception,
                o as b_2
            )
            1 -> a_2.S(
                receiver as b_2.a_2,
                argument as com.applovin.exoplayer2.c.e_2,
                o as b_2
            )
            else -> a_2.h0(
                receiver as b_2.a_2,
                argument as com.applovin.exoplayer2.h.m_2,
                o as b_2
            )
        }
    }

    override fun onQueryPurchasesResponse(billingClient: com.android.billingclient.api.a_2, purchaseList: List<Any?>) {

        val billingWrapper = receiver as BillingClientWrapper
        androidx.activity.j_2.f(argument)
        // Adds to the cache rather than replacing it, so purchases from earlier responses remain
        // alongside the new ones.
        billingWrapper.purchaseCache.addAll(purchaseList)
        val purchaseCache = billingWrapper.purchaseCache

        AnalyticsLogger.log(
            "Billing BillingClient SUBS queryPurchasesAsync InappResponse:${billingWrapper.isConnected}  and ProductList:${
                JsonSerializer().toJson(purchaseCache)
            }"
        )


        // Nothing further happens while disconnected. An empty cache triggers a refresh.
        // Otherwise, field a equal to 0 launches HandleQueryPurchaseBlock on the IO dispatcher,
        // and any other value refreshes and logs field b.
        if (billingWrapper.isConnected) {

            AnalyticsLogger.log("Billing ${billingWrapper.getTag()} mainHandelQueryPurchase is called")
            if (purchaseCache.isEmpty()) {
                billingWrapper.refreshPurchases()
            } else {
                if (billingClient.a == 0) {
                    if (purchaseCache.isEmpty()) {
                        billingWrapper.refreshPurchases()
                        AnalyticsLogger.log("Billing ${billingWrapper.getTag()} queryPurchases List Empty")

                    } else {
                        CoroutineScope(Dispatchers.IO).launch(
                            block = HandleQueryPurchaseBlock(billingWrapper, purchaseCache, null)
                        )

                    }
                } else {
                    billingWrapper.refreshPurchases()
                    AnalyticsLogger.log("Billing ${billingWrapper.getTag()} queryPurchases ${billingClient.b}")
                }
            }
        }
    }
}
