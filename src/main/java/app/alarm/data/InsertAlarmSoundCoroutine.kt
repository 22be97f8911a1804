/*
 * Writes one alarm sound through the repository's sound DAO, suspending the caller until it
 * returns.
 */
package app.alarm.data

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound

suspend fun insertAlarmSound(alarmRepository: AlarmRepository,alarmSound: AlarmSound){
         alarmRepository.alarmSoundDao.addRecentlyPlayed(alarmSound)

}
