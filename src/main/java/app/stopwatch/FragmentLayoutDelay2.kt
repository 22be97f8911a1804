/*
 * Suspends for 500 ms, then marks stopWatchRepo.running true; a cancellation within the wait
 * leaves it unset.
 */
package app.stopwatch

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import kotlinx.coroutines.delay

suspend fun fragmentLayoutDelay2(fragment: StopWatchFragment) {
    delay(500)
    fragment.stopWatchViewModel.stopWatchRepo.running = true
}
