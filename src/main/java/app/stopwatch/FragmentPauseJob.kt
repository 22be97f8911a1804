package app.stopwatch

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pause button: the service keeps its count and the screen switches to the paused layout when its
 * status arrives.
 */
suspend fun FragmentPauseJob(fragment: StopWatchFragment) = withContext(Dispatchers.Main) {
    fragment.isActive = false
    fragment.stopWatchViewModel.pauseTimer()
    fragment.pauseStopwatch()
}
