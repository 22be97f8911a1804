/*
 * Emits the queried purchases on the wrapper's purchases flow, then marks the user premium for
 * each purchase whose product is in either SKU list, and if any matched, sets an already-purchased
 * billing error state.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.fast.billingclient.billing.enums.BillingState
import com.fast.billingclient.billing.model.BillingModel
import errors.PurchaseErrorCode
import util.BillingEvent

internal class HandleQueryPurchaseBlock(
        private val wrapper: BillingClientWrapper,
        private val purchases: List<Purchase>) {
    suspend fun run() {
        wrapper.purchasesFlow.emit(purchases)
        var isPurchased = false
        purchases.forEach {
            // Only the first product of each purchase is checked, first against the first list,
            // then against the second.
            if (wrapper.skuLists.first.contains(it.products[0])) {
                isPurchased = true
                wrapper.setPremiumUser(true)
            } else if (wrapper.skuLists.second.contains(it.products[0])) {
                isPurchased = true
                wrapper.setPremiumUser(true)
            }
        }
        if (isPurchased) {

            wrapper.billingState.value = BillingEvent(
                    BillingModel(BillingState.BillingError, PurchaseErrorCode.ALREADY_PURCHASED))

        }
    }
}
