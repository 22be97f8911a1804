package app.billing.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The billing preferences: BillingClientWrapper stores whether the user is premium here.
 */
class PreferencesStore(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
}
