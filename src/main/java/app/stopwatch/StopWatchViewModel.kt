package app.stopwatch

import app.alarm.data.StopWatchRepo
import androidx.lifecycle.MutableLiveData
import app.di.BaseViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Locale

class StopWatchViewModel(val stopWatchRepo: StopWatchRepo) : BaseViewModel() {

    /** True while a request to open the timer page waits for the time home screen. */
    val pending = MutableLiveData(false)

    fun setPending(value: Boolean) {
        pending.value = value
    }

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
            stopWatchRepo.addLapFun(lap)
        }
    }

    fun reset() {
        // The flag clears at once, while deletion finishes later on IO.
        stopWatchRepo.isSaving.value = false
        // The Deferred is dropped, so no caller can await deletion or observe its exception.
        CoroutineScope(Dispatchers.IO).async {
            stopWatchRepo.deletelaps()
        }
    }

    /**
     * Wall-clock bookkeeping of the running time, in milliseconds, for the laps: the time run
     * before the last pause, when the current run started (0 while paused) and the total at the
     * last lap.
     */
    private var runBeforePause = 0L
    private var runStartedAt = 0L
    private var lastLapTotal = 0L

    fun startTimer() {
        if (runStartedAt == 0L) runStartedAt = System.currentTimeMillis()
    }

    fun pauseTimer() {
        if (runStartedAt != 0L) runBeforePause += System.currentTimeMillis() - runStartedAt
        runStartedAt = 0L
    }

    fun stopReset() {
        runBeforePause = 0L
        runStartedAt = 0L
        lastLapTotal = 0L
    }

    /**
     * Stores a lap taken at [time]: its own length and the total, both as hh:mm:ss:cc.
     */
    fun recordLap(time: Long) {
        val total = runBeforePause + if (runStartedAt != 0L) time - runStartedAt else 0L
        val lap = LapHelper(formatLap(total - lastLapTotal), formatLap(total))
        lastLapTotal = total
        addLap(lap)
    }

    private fun formatLap(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d:%02d",
            seconds / 3600, seconds % 3600 / 60, seconds % 60, millis % 1000 / 10)
    }

    fun setTitle(s: String) {
        stopWatchRepo.elapsedText = s
    }
}
