/*
 * Lowers fragment.minimumTime to the numerically smallest non-empty entry of timeValues, and does
 * nothing while minimumTime is empty.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm

internal suspend fun findEarliestTime(fragment: SetAlarmFragment) {
    for (alarm in fragment.timeValues) {
        if (!alarm.isNullOrEmpty() && fragment.minimumTime.isNotEmpty() && alarm.toInt() < fragment.minimumTime.toInt()) {
            fragment.minimumTime = alarm
        }
    }
}
