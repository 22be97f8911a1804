/*
 * On every run, adds one to the stopwatch service's elapsed count, refreshes its notification and
 * broadcasts the new count in a STOPWATCH_TICK intent.
 */
package servicetasks

import android.content.Intent
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService
import java.util.TimerTask

internal class StopwatchTickTask(private val service: MyStopwatchService) : TimerTask() {
    override fun run() {
        val intent = Intent()
        intent.action = "STOPWATCH_TICK"
        service.elapsedTime++
        service.updateNotification()
        intent.putExtra("TIME_ELAPSED", service.elapsedTime)
        // Limits delivery to this app's own package.
        intent.setPackage(service.applicationContext.packageName)
        service.sendBroadcast(intent)
    }
}
