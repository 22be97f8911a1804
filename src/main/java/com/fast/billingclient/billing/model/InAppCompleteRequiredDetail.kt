/*
 * Holds mutable price and offer details for one product. Amounts start at 0.0, formatted strings
 * start empty, both availability flags start false, readableDuration starts at 0 and currency
 * starts as PKR, so an unfilled instance still has a value in every field.
 */
package com.fast.billingclient.billing.model

import androidx.annotation.Keep

@Keep
public data class InAppCompleteRequiredDetail(
    public var isOfferAvailable: Boolean = false,
    public var isFreeTrailAvailable: Boolean = false,

    public var offerAmount: Double = 0.0,
    public var offerFormatedAmount: String = "",

    public var actualAmount: Double = 0.0,
    public var formatedActualAmount: String = "",

    public var amount: Double = 0.0,
    public var formatedAmount: String = "",

    public var readableDuration: Int = 0,
    public var currency: String = "PKR"
)
