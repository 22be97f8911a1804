/*
 * Holds one placement's remote switch; a field missing from the JSON keeps false or 0.
 */
package com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RemoteAdDetails(
    @SerializedName("show")
    val show: Boolean = false,
    @SerializedName("priority")
    val priority: Int = 0
)
