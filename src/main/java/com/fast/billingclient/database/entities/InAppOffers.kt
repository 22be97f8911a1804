/*
 * Plain holder for one offer's token, billing period, recurrence and price values, each defaulting
 * to empty or zero.
 */
package com.fast.billingclient.database.entities

import androidx.annotation.Keep

@Keep
class InAppOffers {
    var offersId = ""
    var offerToken = ""
    var sku = ""
    var readableDurationDay = 0
    var recurrenceMode = 0
    var billingCycleCount = 0
    var convertedBillingAmount = 0.0
    var formattedPrice = ""
    var billingPeriod = ""
    var priceCurrencyCode = ""
    var priceAmountMicros: Long = 0

}
