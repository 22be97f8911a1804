package com.fast.billingclient.database.entities

import androidx.annotation.Keep
import com.google.gson.Gson
import o3.f_2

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

    constructor(skuDetail: f_2, type: String) : this() {
        init(skuDetail)
    }

    /**
     * Sets only the fields mapped here; the rest keep their defaults.
     */
    fun init(skuDetail: f_2) {
        originalJson = Gson().toJson(skuDetail)
        sku = skuDetail.c
        productId = sku
        description = skuDetail.f
        title = skuDetail.e
        this.type = skuDetail.d
        // Reads the type assigned just above, so it must stay after it. Only the exact value
        // "subs" marks a subscription.
        isSubscription = type == "subs"
    }

}
