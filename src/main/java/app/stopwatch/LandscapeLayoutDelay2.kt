/*
 * Waits 500 ms without blocking, then sets isLayoutReady to true; cancelling during the delay
 * skips that.
 */
package app.stopwatch

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchLandscapeFragment
import kotlinx.coroutines.delay

suspend fun landscapeLayoutDelay2(fragment: StopWatchLandscapeFragment) {
    delay(500)
    fragment.isLayoutReady = true
}
