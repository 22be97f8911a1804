package app.stopwatch

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment

/**
 * Start/resume button: a paused stopwatch goes on from its time, a stopped one starts at zero.
 */
suspend fun FragmentResumeJob(fragment: StopWatchFragment) = StartServiceJob(fragment, fragment.isPaused)
