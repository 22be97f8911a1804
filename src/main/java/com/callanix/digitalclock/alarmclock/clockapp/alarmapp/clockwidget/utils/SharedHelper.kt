/*
 * Static get/put helpers over the private "Cache" SharedPreferences file, where mode 0 is
 * MODE_PRIVATE. Each call fetches the preferences again and keeps them and the editor in companion
 * fields. Missing keys read as "" or 0L, and writes are committed synchronously.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep

@Keep
class SharedHelper {
    companion object {
        private var sharedPreferences: SharedPreferences? = null
        private var editor: SharedPreferences.Editor? = null

        private var value: String? = ""


        fun getString(
            context: Context,
            key: String?,
        ): String? {
            sharedPreferences = context.getSharedPreferences("Cache", 0)

            // A missing key yields "" rather than null.
            value = sharedPreferences!!.getString(key, "")

            return value
        }

        fun getLong(
            context: Context,
            key: String?,
        ): Long? {
            sharedPreferences = context.getSharedPreferences("Cache", 0)

            // 0L for a missing key is what loadWeatherCoroutine reads as an expired cache.
            return sharedPreferences!!.getLong(key, 0L)
        }

        fun putString(context: Context, key: String?, value: String) {
            sharedPreferences = context.getSharedPreferences("Cache", 0)

            editor = sharedPreferences!!.edit()
            // Removes are applied before puts on commit, so the net result is just the new value.
            editor!!.remove(key)
            editor!!.putString(key, value)
            // commit blocks the calling thread until the write finishes; its boolean result is
            // ignored.
            editor!!.commit()
        }


        fun putLong(context: Context, key: String?, value: Long) {

            sharedPreferences = context.getSharedPreferences("Cache", 0)
            editor = sharedPreferences!!.edit()
            editor!!.putLong(key, value)
            editor!!.commit()
        }
    }
}
