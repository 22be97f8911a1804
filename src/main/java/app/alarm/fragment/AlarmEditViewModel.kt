package app.alarm.fragment

import app.alarm.data.AlarmRepository
import app.alarm.data.DeleteAlarmCoroutine
import app.alarm.data.DeleteAllSoundsCoroutine
import app.alarm.data.UpdateAlarmCoroutine
import app.di.BaseViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each call launches in a new CoroutineScope on Dispatchers.IO, independent of any view model
 * scope.
 */
class AlarmEditViewModel(val alarmRepository: AlarmRepository) : BaseViewModel() {


    fun fetchAlarms() {
        CoroutineScope(Dispatchers.IO).launch(block = DeleteAllSoundsCoroutine(alarmRepository, null))
    }

    fun updateAlarm(alarm: AlarmHelper) {
        CoroutineScope(Dispatchers.IO).launch(
            block = UpdateAlarmCoroutine(alarmRepository, alarm, null)
        )
    }

    fun saveAlarm(alarm: AlarmHelper) {
        CoroutineScope(Dispatchers.IO).launch(block = DeleteAlarmCoroutine(alarmRepository, alarm, null))
    }

    fun setAlarmEnabled(enabled: Boolean) {
        alarmRepository.loadingState.k(enabled)
    }

    fun setMessage(message: String?) {
        // Null or empty messages are dropped, so statusText keeps its previous value.
        message?.takeIf { it.isNotEmpty() }?.let {
            alarmRepository.statusText.k(it)
        }
    }
}
