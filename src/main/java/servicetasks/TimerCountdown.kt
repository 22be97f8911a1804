/*
 * Counts down from the given milliseconds and asks for a 1 ms tick interval. Each tick stores the
 * remaining time on the service, posts it to the repository as a TimerTick and re-posts
 * notification 22299 while more than 1300 ms remain. onFinish posts a zero tick and stops the
 * foreground service.
 */
package servicetasks

import android.os.CountDownTimer
import android.util.Log
import app.extensions.showTimerNotification
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import events.TimerTick

internal class TimerCountdown(
    private val service: MyTimerService,
    time: Long
) : CountDownTimer(time, 1) {
    override fun onFinish() {
        Log.i("ActivityName", "onFinish: 34444444444 43444  " + service.timeRemainingInt)
        try {
            if (service.timeRemainingInt > 1400) {
                showTimerNotification(service.applicationContext, service.applicationContext)
            }
            // The zero tick goes out before the service stops, so listeners see the timer reach 0.
            service.repository.post(TimerTick(0, 0f))
            service.stopForeground(true)
            service.stopSelf()
        } catch (e: Exception) {
            Log.e("ActivityName", "onFinish: 43333333333   " + e.message)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        service.timeRemaining = millisUntilFinished
        service.repository.post(TimerTick(millisUntilFinished, 0f))
        try {
            if (service.timeRemaining > 1300) {
                service.notificationManager?.notify(22299, service.buildNotification())
            }
        } catch (_: Exception) {

        }
    }
}
