/*
 * After a 1.3 second pause, promotes the timer service to the foreground with notification 22299,
 * passing a service type on API 29 and later.
 */
package servicetasks

import android.os.Build
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import kotlinx.coroutines.delay

internal class TimerStartCoroutine(private val service: MyTimerService) {

    suspend fun run() {
        delay(1300)
        // On API 29 the type passed is 0, and from API 30 the special-use flag is passed.
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(
                22299,
                service.buildNotification(),
                // FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                if (Build.VERSION.SDK_INT >= 30) 1073741824 else 0
            )
        } else service.startForeground(
            22299, service.buildNotification()
        )
    }
}
