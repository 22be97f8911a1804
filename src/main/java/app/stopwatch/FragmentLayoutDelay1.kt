/*
 * After a 500 ms suspending wait, sets the fragment's stopWatchRepo.running to true; cancelling
 * during the wait skips it.
 */
package app.stopwatch

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import kotlinx.coroutines.delay

suspend fun fragmentLayoutDelay1(fragment: StopWatchFragment) {
    delay(500)
    fragment.stopWatchViewModel.stopWatchRepo.run {
        running = true
    }

}
