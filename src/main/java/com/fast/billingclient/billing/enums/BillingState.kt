/*
 * Lists the billing outcomes a BillingModel can report; @Keep keeps the constant names when code
 * is shrunk.
 */
package com.fast.billingclient.billing.enums

import androidx.annotation.Keep

@Keep
public enum class BillingState {
    BillingInitialized,
    PurchaseHistoryRestored,
    ProductPurchased,
    BillingError,
    ProductAlreadyOwned,
    AnotherProductAlreadyOwned
}
