/*
 * Writes the alarm with the same DAO call insertAlarm uses, but suspends instead of launching.
 */
package app.alarm.data

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper

suspend fun updateAlarm(alarmRepository: AlarmRepository,alarmHelper: AlarmHelper){
    alarmRepository.alarmDao.addRecentlyPlayed(alarmHelper)
}
