/*
 * Sets a ProductPurchased billing state with a null error code, then passes the purchase to the
 * wrapper's handlePurchase with its flag set to false.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.fast.billingclient.billing.enums.BillingState
import com.fast.billingclient.billing.model.BillingModel
import util.BillingEvent

internal class ProductPurchasedUpdateBlock(
        private val wrapper: BillingClientWrapper,
        private val purchase: Purchase) {
    fun run() {

        wrapper.billingState.value = BillingEvent(
                BillingModel(
                        BillingState.ProductPurchased, null))
        wrapper.handlePurchase(false, purchase)
    }
}
