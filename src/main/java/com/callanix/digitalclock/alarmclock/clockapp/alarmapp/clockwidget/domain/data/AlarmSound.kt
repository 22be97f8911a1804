/*
 * Mutable record of one selectable alarm sound, where id defaults to -1 and is the only read-only
 * field.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data

import androidx.annotation.Keep

    @Keep
    data class AlarmSound(
        val id: Int = -1,
        var title: String = "",
        var uri: String = "",
        var isSelected: Boolean = false
    )
