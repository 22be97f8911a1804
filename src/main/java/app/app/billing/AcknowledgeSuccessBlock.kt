/*
 * Hands the purchase to the wrapper's handlePurchase with the boolean flag set to true.
 */
package app.billing

import com.android.billingclient.api.Purchase

internal class AcknowledgeSuccessBlock(private val wrapper: BillingClientWrapper, private val purchase: Purchase) {
    fun run() {
        wrapper.handlePurchase(true, purchase)
    }
}
