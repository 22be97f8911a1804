/*
 * Copies the list into fragment.alarms and rebuilds timeValues with one remaining-time value per
 * enabled alarm, leaving minimumTime empty for checkAlarmCoroutine to seed. A null list throws
 * after alarms has been cleared, and an exception on one alarm skips only that alarm.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import app.extensions.getTimeRemainingText
import app.extensions.runIfActivityAvailable

internal suspend fun loadAlarms(fragment: SetAlarmFragment, list: List<AlarmHelper>?) {
    fragment.alarms.clear()
    fragment.alarms.addAll(list!!)
    fragment.timeValues.clear()
    fragment.minimumTime = ""
    for (alarm in fragment.alarms) {
        try {
            if (alarm.isAlarmEnabled) {
                fragment.runIfActivityAvailable {
                    // minutes left until this alarm goes off
                    val minutesLeft = it.getTimeRemainingText(alarm)
                    fragment.timeValues.add(minutesLeft)
                }
            }
        } catch (ignored: Exception) {
            // Ignore
        }
    }
}
