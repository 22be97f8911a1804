/*
 * Keeps the alarm service's notification in line with the recently played alarms. Each list that
 * the DAO flow emits either stops the service when it is empty, or rebuilds the service's alarm
 * lists and shows the enabled alarm with the smallest label. All of this state lives on the
 * service.
 */
package servicetasks

import android.util.Log
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService
import app.extensions.cancelNotification
import app.extensions.formatClockTime
import app.extensions.getTimeRemainingText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class CheckAlarmCoroutine(
    private val scope: CoroutineScope,
    private val service: AlarmService
) {
    /**
     * collect suspends while the flow stays open and handles each emitted list in turn.
     */
    suspend fun run() {
        service.alarmRepository.alarmDao
            .getAllRecentlyPlayed()
            .collect { alarms ->
                handleAlarms(alarms)
            }
    }

    private suspend fun handleAlarms(alarms: List<AlarmHelper>) {
        try {
            // An empty list ends the service, and nothing below runs.
            if (alarms.size <= 0) {
                service.applicationContext.cancelNotification(222388)
                service.stopForeground(true)
                service.stopSelf()
                return
            } else {
                // The rebuild runs in the given scope but is awaited, so the lists are complete
                // before the selection below reads them.
                scope.async {
                    service.alarmList.clear()
                    service.alarmList.addAll(alarms)
                    val alarmLabels = service.alarmLabels
                    alarmLabels.clear()
                    val activeAlarmList = service.activeAlarms
                    activeAlarmList.clear()
                    service.lastAlarmId = ""
                    // Labels and active alarms are added together, and only for enabled alarms, so
                    // index i matches in both lists. An alarm whose label throws is left out of
                    // both.
                    for (next in service.alarmList) {
                        try {
                            if (next.isAlarmEnabled) {
                                alarmLabels.add(service.getTimeRemainingText(next))
                                activeAlarmList.add(next)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }.await()
            }
            val list = service.alarmLabels ?: return
            // With no enabled alarm the labels are empty, and the method returns without a
            // notification.
            service.lastAlarmId = list.firstOrNull() ?: return
            service.currentAlarm = service.activeAlarms.firstOrNull() ?: return
            val list2 = service.activeAlarms
            // Keep the enabled alarm whose label holds the smallest number
            var i = 0
            val n = list.size - 1
            // Labels are parsed as integers. For labels 45, 12 and 30, lastAlarmId ends as 12 and
            // currentAlarm as the second active alarm. A non-numeric label throws and is only
            // logged.
            while (i <= n) {
                val next2: String = list[i]
                if (next2.toInt() < service.lastAlarmId.toInt()) {
                    service.lastAlarmId = next2
                    service.currentAlarm = list2[i]
                }
                if (i == n) {
                    break
                }
                i++
            }
            // Minutes times 60 gives the seconds passed in for the formatted clock time.
            service.showNextAlarmNotification(
                service.applicationContext.formatClockTime(
                    service.currentAlarm.alarmTimeInMinutes * 60,
                    true
                )
            )

            return
        } catch (e2: Exception) {
            Log.e(service.tag, "checkalarm: 4534343443  " + e2.message)
        }
    }
}
