package app.stopwatch

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment

/**
 * Takes a lap while the stopwatch runs; the row appears when the stored lap comes back from the
 * database.
 */
fun LapStartJob(fragment: StopWatchFragment) {
    if (fragment.running) {
        fragment.stopWatchViewModel.recordLap(System.currentTimeMillis())
        fragment.lapCount += 1
    }
}
