/*
 * Deletes all alarm sounds through the repository's sound DAO, suspending the caller.
 */
package app.alarm.data

suspend fun deleteAll(alarmRepository: AlarmRepository){
    alarmRepository.alarmSoundDao.deleteAll()
}
