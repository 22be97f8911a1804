/*
 * Suspends for 500 ms, then marks the landscape fragment's layout ready; a cancelled wait never
 * sets the flag.
 */
package app.stopwatch

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchLandscapeFragment
import kotlinx.coroutines.delay

suspend fun landscapeLayoutDelay1(fragment: StopWatchLandscapeFragment) {
    delay(500)
    fragment.isLayoutReady = true
}
