/*
 * Takes each list of alarms that a flow emits and re-registers every enabled alarm with the system
 * through scheduleRepeatingAlarm, using the context passed in.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers

import android.content.Context
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import app.extensions.scheduleRepeatingAlarm
import kotlinx.coroutines.flow.FlowCollector

class AlarmListCollector<T>(
    val context: Context?,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {

        // Each value is cast to List<AlarmHelper>, so T must be that list type.
        val list = (value as List<AlarmHelper>)
        if (list.size > 0) {
            list.forEach {
                if (it.isAlarmEnabled) {
                    // With a null context nothing is scheduled.
                    context?.let { c ->
                        c.scheduleRepeatingAlarm(it, c)
                    }
                }
            }
        }
    }
}
