/*
 * Runs a countdown timer as a service driven by the "STOPWATCH_ACTION" extra, where START begins
 * counting and PAUSE or RESET cancel the countdown and stop the service. START reads the duration
 * into timeRemaining, then starts a TimerCountdown and a TimerStartCoroutine, both handed this
 * service. buildNotification renders timeRemaining as HH:MM:SS; tapping the notification opens
 * SplashActivity, and dismissing it broadcasts "cancel" to MyTimerReceiver.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyTimerReceiver
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.extensions.cancelNotification
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import servicetasks.TimerCountdown
import servicetasks.TimerStartCoroutine
import java.util.Locale
import java.util.concurrent.TimeUnit

class MyTimerService : Service() {

    var notificationManager: NotificationManager? = null
    private var timer: TimerCountdown? = null
    lateinit var repository: EventBus
    var timeRemaining: Long = 0L
    var timeRemainingInt: Int = 0


    companion object {
        const val IDLE_STATE = 0
    }

    private val channelId = "28344444444444890"

    fun buildNotification(): Notification {
        // timeRemaining is in milliseconds, the unit every conversion below assumes.
        val seconds = timeRemaining
        // Each field subtracts the larger units already counted, e.g. 3,725,000 ms gives h=1,
        // m=62-60=2, s=3725-3720=5, shown as "01:02:05".
        val h: Long = TimeUnit.MILLISECONDS.toHours(seconds)
        val m: Long = TimeUnit.MILLISECONDS.toMinutes(seconds) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(seconds))
        val s: Long = TimeUnit.MILLISECONDS.toSeconds(seconds) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(seconds))
        val timeString = String.format(
            Locale.ENGLISH,
            "%02d:%02d:%02d",
            h,
            m,
            s
        )
        val intent = Intent(this@MyTimerService, SplashActivity::class.java)
        intent.putExtra("yesClickStopWatch", "timer")
        // With FLAG_UPDATE_CURRENT, each rebuild with request code 1770 replaces the extras of the
        // existing PendingIntent rather than creating a new one.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            1770,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(this, channelId!!).apply {
            setContentTitle("Timer Is Running")
            setContentText(String.format(Locale.ENGLISH, timeString))
            setColorized(true)
            setSmallIcon(R.drawable.notificationiconfilled)
            setOngoing(true)
            setAutoCancel(false)
            setColor(resources.getColor(R.color.notificationcolor))
            setContentIntent(pendingIntent)
            // Dismissing the notification resets the timer through MyTimerReceiver
            setDeleteIntent(
                PendingIntent.getBroadcast(
                    this@MyTimerService, 9,
                    Intent(this@MyTimerService, MyTimerReceiver::class.java).putExtra("status", "cancel"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            // Rebuilding the notification with a new time then updates it silently, with no
            // repeated alert.
            setOnlyAlertOnce(true)
        }.build()
    }



    private fun startTimer(intent: Intent) {
        // repository is lateinit, so reading it before a START command throws
        // UninitializedPropertyAccessException.
        repository = EventBus.getDefault()
        // Initialize timeRemaining
        timeRemaining = intent.getIntExtra("timeRemaining", 60000).toLong()
        // The extra is an Int that defaults to 60000 ms (one minute); timeRemainingInt keeps an
        // Int copy of the same value.
        timeRemainingInt = timeRemaining.toInt()

        // Create a countdown timer with the initial time remaining
        timer = TimerCountdown(this, time = timeRemaining)

        timer?.start()
        CoroutineScope(Dispatchers.Main).launch {
            TimerStartCoroutine(
                this@MyTimerService
            ).run()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        Log.e("ActivityName", "onDestroy: 455454654 45455  ")
        timer?.cancel()
        // 22299 is the notification id cleared here and in RESET.
        cancelNotification(22299)
        stopForeground(true)
        stopSelf()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Notification channels exist only on API 26+; the channel is recreated on every command,
        // and its null sound keeps updates quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channel = NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_HIGH // Importance of the channel
            )
            channel.setSound(null, null)
            channel.setShowBadge(false)
            val notificationManager =
                getSystemService(NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager =
            ContextCompat.getSystemService(this, NotificationManager::class.java) as NotificationManager
        try {
            // A null intent, as a START_STICKY restart delivers, throws on the !! and is only
            // logged by the catch below; an unknown action does nothing.
            when (intent?.getStringExtra("STOPWATCH_ACTION")!!) {
                "START" -> {
                    startTimer(intent)
                }

                "PAUSE" -> {
                    // Unlike RESET, PAUSE doesn't call cancelNotification(22299) itself and relies
                    // on stopForeground(true) to remove the notification.
                    timer?.cancel()
                    stopForeground(true)
                    stopSelf()

                }

                "RESET" -> {
                    timer?.cancel()
                    cancelNotification(22299)
                    stopForeground(true)
                    stopSelf()
                }
            }
        } catch (e: Exception) {
            Log.i("TAG", "onStartCommand: 445 434   " + e.message + " ")
        }

        return START_STICKY
    }
}
