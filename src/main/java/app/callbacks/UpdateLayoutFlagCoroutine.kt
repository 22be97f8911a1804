/*
 * Suspends for 500 ms before marking the MainActivity3 as paused; cancellation skips the flag.
 */
package app.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3
import kotlinx.coroutines.delay

class UpdateLayoutFlagCoroutine(private val activity: MainActivity3) {
    suspend fun run() {
        delay(500L)
        activity.isPaused = true
    }
}
