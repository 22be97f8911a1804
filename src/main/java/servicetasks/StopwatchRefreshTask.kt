/*
 * A TimerTask whose every run logs a line and has the stopwatch service refresh its notification.
 */
package servicetasks

import android.util.Log
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService
import java.util.TimerTask

internal class StopwatchRefreshTask(private val service: MyStopwatchService) : TimerTask() {
    override fun run() {
        Log.e("TAG", "run: 35333643  ")
        service.updateNotification()
    }
}
