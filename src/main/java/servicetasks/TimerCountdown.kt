package servicetasks

import android.os.CountDownTimer
import android.util.Log
import androidx.fragment.app.a1_2
import extensions.showTimerNotification
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import model.TimerTick

internal class TimerCountdown(
    private val service: MyTimerService,
    time: Long
) : CountDownTimer(time, 1) {
    override fun onFinish() {
        Log.i("ActivityName", "onFinish: 34444444444 43444  " + service.timeRemainingInt)
        try {
            // The finish notification appears only when timeRemainingInt is above 1400.
            if (service.timeRemainingInt > 1400) {
                service.applicationContext.showTimerNotification(service.applicationContext)
            }
            service.repository?.d(TimerTick(0, 0f))
            service.stopForeground(true)
            service.stopSelf()
        } catch (e: Exception) {
            a1_2.e("onFinish: 43333333333   ", e.message, "ActivityName")
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        service.timeRemaining = millisUntilFinished
        service.repository?.d(TimerTick(millisUntilFinished, 0f))
        try {
            // Notification updates stop once 1300 ms or less remains.
            if (service.timeRemaining > 1300) {
                service.notificationManager.notify(22299, service.buildNotification())
            }
        } catch (_: Exception) {

        }
    }
}
