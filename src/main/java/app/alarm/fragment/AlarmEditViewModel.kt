/*
 * Exposes the alarm table to a screen and runs its writes off the main thread. Reads come straight
 * from the repository's DAO as LiveData or Flow. Delete, update and save each start a coroutine on
 * Dispatchers.IO and return at once. The two setters push values into LiveData held by the
 * repository with postValue, so they can be called from any thread.
 */
package app.alarm.fragment

import androidx.lifecycle.LiveData
import app.alarm.data.AlarmRepository
import app.alarm.data.DeleteAlarmCoroutine
import app.alarm.data.deleteAll
import app.di.BaseViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AlarmEditViewModel(val alarmRepository: AlarmRepository) : BaseViewModel() {

    val repository: AlarmRepository get() = alarmRepository

    /** Every stored alarm, re-emitted on each change of the table. */
    val alarmsRecent: LiveData<List<AlarmHelper>>? get() = alarmRepository.alarmDao.getAllCheckRecentlyPlayed()

    fun getAlarms(): Flow<List<AlarmHelper>> = alarmRepository.alarmDao.getAllRecentlyPlayed()

    fun deleteAlarm(id: Int) {
        CoroutineScope(Dispatchers.IO).launch { DeleteAlarmCoroutine(alarmRepository, AlarmHelper(id = id))() }
    }

    fun fetchAlarms() {
        CoroutineScope(Dispatchers.IO).launch { deleteAll(alarmRepository) }
    }

    fun updateAlarm(alarm: AlarmHelper) {
        CoroutineScope(Dispatchers.IO).launch {
            app.alarm.data.updateAlarm(alarmRepository, alarm)
        }
    }

    fun saveAlarm(alarm: AlarmHelper) {
        CoroutineScope(Dispatchers.IO).launch { app.alarm.data.updateAlarm(alarmRepository, alarm) }
    }

    fun setAlarmEnabled(enabled: Boolean) {
        alarmRepository.loadingState.postValue(enabled)
    }

    fun setMessage(message: String?) {
        // Null and empty messages are dropped, so statusText keeps its last value.
        message?.takeIf { it.isNotEmpty() }?.let {
            alarmRepository.statusText.postValue(it)
        }
    }
}
