package com.fast.billingclient.database

import androidx.room.RoomDatabase
import dao.InAppDao

/**
 * Room database for the in-app tables; inAppDao gives access to them.
 */
public abstract class BillingDatabase : RoomDatabase() {

    public abstract fun inAppDao(): InAppDao

    public companion object {
        @Volatile
        private var instance: BillingDatabase? = null
    }

}
