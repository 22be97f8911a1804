package app.billing.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The billing module's own preferences; BillingClientWrapper keeps the premium flag here.
 */
class PreferencesStore(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
}
