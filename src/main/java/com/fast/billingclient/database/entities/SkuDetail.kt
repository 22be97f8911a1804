/*
 * Copies a Play Billing ProductDetails into a flat, mutable record, keeping a Gson serialization
 * of the whole object beside the copied id, text and type.
 */
package com.fast.billingclient.database.entities

import androidx.annotation.Keep
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson

@Keep
class SkuDetail() {
    var sku: String = ""

    var productId: String = ""

    var description: String? = null

    var title: String? = null

    var type: String = ""

    var offerTag: String = ""

    var isSubscription: Boolean = false

    var originalJson: String = ""

    var offerToken: String = ""

    var haveTrialPeriod: Boolean = false

    var canPurchase: Boolean = true

    constructor(skuDetail: ProductDetails, type: String) : this() {
        init(skuDetail)
    }

    fun init(skuDetail: ProductDetails) {
        // Serializes the whole ProductDetails object, not just the copied fields.
        originalJson = Gson().toJson(skuDetail)
        sku = skuDetail.productId
        productId = sku
        description = skuDetail.description
        title = skuDetail.title
        this.type = skuDetail.productType
        // Compares the productType copied just above, so only type "subs" marks a subscription.
        isSubscription = type == "subs"
    }

}
