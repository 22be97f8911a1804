/*
 * Holds a clock's display settings as a data class with defaults for every field, and copies them
 * field by field into a NightSettingHelper.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data

import androidx.annotation.Keep

@Keep
data class SettingHelper(

    var selectedTem: Int = 0,
    var selectedBg: Int = -1,
    var hourformat: String = "12 Hours",
    var dateformat : String = "",
    var bgcolor : String = "",
    var showdate: Boolean = true,
    var showday: Boolean = true,
    var talkingClock: Boolean = false,
    var showWeather: Boolean = true,
    var selectedChoice: String = "color",
    var dateformatpos : String = "1",
    val clockSize: String = "Large",
    var clockcolorpos: String = "0",
    var taklingclockActual: Boolean = false,
    var isapply: Boolean = false,
    var changebg: String = "no",
    var clockColor: String = "#1E1E1E"
){
    /**
     * The result comes only from the argument it; the receiver's own fields are never read.
     */
    fun toNightSettingHelper(it: SettingHelper): NightSettingHelper {
        // All seventeen values are passed by position, so this order must match
        // NightSettingHelper's constructor.
        return NightSettingHelper(
            it.selectedTem,
            it.selectedBg,
            it.hourformat,
            it.dateformat,
            it.bgcolor,
            it.showdate,
            it.showday,
            it.talkingClock,
            it.showWeather,
            it.selectedChoice,
            it.dateformatpos,
            it.clockSize,
            it.clockcolorpos,
            it.taklingclockActual,
            it.isapply,
            it.changebg,
            it.clockColor
        )
    }
}
