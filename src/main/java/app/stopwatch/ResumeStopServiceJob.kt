package app.stopwatch

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment

/**
 * Reset button of the paused stopwatch: stops the service and clears the time and the laps.
 */
fun ResumeStopServiceJob(fragment: StopWatchFragment) {
    fragment.isActive = false
    fragment.stopWatchViewModel.stopReset()
    fragment.resetStopwatch()
}
