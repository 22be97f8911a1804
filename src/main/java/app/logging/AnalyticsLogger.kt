package app.logging

import android.util.Log

/**
 * Debug trail of the billing and offer screens; it writes to the log only.
 */
object AnalyticsLogger {
    fun log(message: String) {
        Log.d("AnalyticsLogger", message)
    }
}
