/*
 * Publishes an ownership outcome on the wrapper's billing state for a user already marked premium:
 * ProductAlreadyOwned when the offered product cannot be purchased, otherwise
 * AnotherProductAlreadyOwned.
 */
package app.billing

import com.fast.billingclient.billing.enums.BillingState
import com.fast.billingclient.billing.model.BillingModel
import com.fast.billingclient.database.entities.SkuDetail
import errors.PurchaseErrorCode
import util.BillingEvent

/**
 * Constructed and run for each offer by BillingClientWrapper.onOffer.
 */
class AlreadyOwnedCheck(val detail: SkuDetail, val wrapper: BillingClientWrapper) {
    fun run() {
        if (!detail.canPurchase) {
            wrapper.billingState.value = BillingEvent(
                BillingModel(
                    BillingState.ProductAlreadyOwned,
                    PurchaseErrorCode.ALREADY_PURCHASED
                )
            )
        } else {
            wrapper.billingState.value = BillingEvent(
                BillingModel(BillingState.AnotherProductAlreadyOwned, PurchaseErrorCode.Already_OWNED_A_ITEM)
            )

        }

    }
}
