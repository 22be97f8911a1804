/*
 * A plain holder that pairs an integer selection with a name, both with defaults.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.domain.data

import androidx.annotation.Keep

@Keep
data class TestTable(
    var selectedTem: Int = 0,
    var name: String = "",
)
