package app.stopwatch

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts the stopwatch service. A fresh start (not paused) also restarts the lap clock; a resume
 * keeps it.
 */
suspend fun StartServiceJob(fragment: StopWatchFragment, isPaused: Boolean) = withContext(Dispatchers.Main) {
    if (!isPaused) fragment.stopWatchViewModel.stopReset()
    fragment.stopWatchViewModel.startTimer()
    fragment.isActive = true
    fragment.startStopwatch()
}
