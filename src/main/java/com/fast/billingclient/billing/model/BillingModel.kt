/*
 * Pairs one BillingState with an optional purchase error code. errorType is null whenever no error
 * code is given.
 */
package com.fast.billingclient.billing.model

import androidx.annotation.Keep
import com.fast.billingclient.billing.enums.BillingState
import errors.PurchaseErrorCode

@Keep
public data class BillingModel(
    public val state: BillingState,
    public val errorType: PurchaseErrorCode?
)
