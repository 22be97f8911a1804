/*
 * Supplies one shared billing Room database, stored on BillingDatabase, plus the DAO taken from it
 * and a preferences store built from a context.
 */
package com.fast.billingclient.di

import android.content.Context
import androidx.annotation.Keep
import app.billing.store.SkuDetailsDao
import app.billing.prefs.PreferencesStore
import com.fast.billingclient.database.BillingDatabase
import androidx.room.Room

@Keep
class BillingModule {

    fun provideBillingDatabase(context: Context): BillingDatabase {
        // A database already built and stored is returned without taking the lock.
        val instance = BillingDatabase.instance
        if (instance != null) {
            return instance
        }
        synchronized(BillingDatabase) {
            // Building from the application context keeps the database from holding the passed-in
            // activity or service context.
            val database = Room.databaseBuilder(context.applicationContext, BillingDatabase::class.java, "billing_inApp_db").build()
            BillingDatabase.instance = database
            return database
        }
    }

    fun provideBillingDao(billingDatabase: BillingDatabase): SkuDetailsDao {
        return billingDatabase.inAppDao()
    }

    fun provideSharedPreference(context: Context): PreferencesStore {
        return PreferencesStore(context)
    }
}
