package app.alarm.data

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper

/** Removes the given alarm's record through the repository's DAO. */
class DeleteAlarmCoroutine(
    private val repository: AlarmRepository,
    private val alarm: AlarmHelper
) {
    /**
     * Suspends, so it must be called from a coroutine; the alarm id is passed in string form.
     */
    suspend operator fun invoke() {
        repository.alarmDao.deleteRecent(alarm.id.toString())
    }
}
