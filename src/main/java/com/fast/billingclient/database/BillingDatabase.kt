/*
 * Declares the Room database that exposes the SKU details DAO, plus a shared instance slot.
 */
package com.fast.billingclient.database

import androidx.room.RoomDatabase
import app.billing.store.SkuDetailsDao

public abstract class BillingDatabase : RoomDatabase() {

    public abstract fun inAppDao(): SkuDetailsDao

    public companion object {
        @Volatile
        var instance: BillingDatabase? = null
    }

}
