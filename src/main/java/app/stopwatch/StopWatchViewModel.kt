package app.stopwatch

import app.alarm.data.StopWatchRepo
import app.di.BaseViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class StopWatchViewModel(val stopWatchRepo: StopWatchRepo) : BaseViewModel() {

    fun setRecording(recording: Boolean) {
        stopWatchRepo.isPaused.value = recording
    }

    fun setActive(isActive: Boolean) {
        stopWatchRepo.isRunning.value = isActive
    }

    fun setRunning(isRunning: Boolean) {
        stopWatchRepo.isSaving.value = isRunning
    }

    fun addLap(lap: LapHelper) {
        // This scope is not tied to the ViewModel, so clearing it does not cancel the insert.
        CoroutineScope(Dispatchers.Main).launch {
            AddLapFun(stopWatchRepo, lap)
        }
    }

    fun reset() {
        // The flag clears at once, while deletion finishes later on IO.
        stopWatchRepo.isSaving.value = false
        // The Deferred is dropped, so no caller can await deletion or observe its exception.
        CoroutineScope(Dispatchers.IO).async {
            DeleteLapsFun(stopWatchRepo)
        }
    }

    fun setTitle(s: String) {
        stopWatchRepo.elapsedText = s
    }
}
