/*
 * Mutable record of one alarm's settings, with a default for every field so that it can be built
 * with no arguments.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data

import androidx.annotation.Keep

@Keep
data class AlarmHelper(
    var id: Int = 0,
    var alarmTimeInMinutes: Int = 0,
    var days: Int = 31,
    var isAlarmEnabled: Boolean = false,
    var vibrate: Boolean = true,
    var alarmSoundTitle: String = "",
    var alarmSoundUri: String = "",
    var label: String = "Morning Meeting",
    var snoozetime :String =""
)
