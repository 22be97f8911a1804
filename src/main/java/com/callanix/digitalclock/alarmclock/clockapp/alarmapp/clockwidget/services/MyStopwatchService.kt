/*
 * Runs the stopwatch as a started service driven by the STOPWATCH_ACTION extra. START schedules
 * StopwatchTickTask every 10 ms on stopwatchTimer, PAUSE and RESET cancel every timer, and
 * MOVE_TO_FOREGROUND and MOVE_TO_BACKGROUND turn the ongoing notification 333 and its 10 ms
 * StopwatchRefreshTask on and off. elapsedTime holds hundredths of a second and is shown as
 * hh:mm:ss:cc. Every change of running state is broadcast as STOPWATCH_STATUS to this app's
 * package. Each start command recreates notificationBuilder and notificationManager before
 * handling its action, so the notification methods depend on a command having run first.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.extensions.cancelNotification
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyStopWatchReceiver
import servicetasks.StopwatchHandlerTask
import servicetasks.StopwatchRefreshTask
import servicetasks.StopwatchTickTask
import java.util.Locale
import java.util.Timer

class MyStopwatchService : Service()  {

    private val channelId = "199089"
    private lateinit var notificationManager: NotificationManager
    var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Counts hundredths of a second: 12345 gives 123 whole seconds, which is 0 hours, 2 minutes
     * and 3 seconds, plus 45, shown as 00:02:03:45.
     */
    var elapsedTime = 0
    /**
     * Refreshes the notification while in the foreground and is cancelled on pause, on background
     * and on errors; a cancelled Timer throws IllegalStateException if scheduled again, so it is
     * replaced before reuse.
     */
    var tickTimer = Timer()

    private var stopwatchTimer = Timer()
    private var backgroundTimer = Timer()
    private var isRunning = false
    private var isPaused = false
    private val handler = Handler()
    private val updateRunnable = StopwatchHandlerTask(0)

    private fun buildNotification(): Notification? {
        try {
        // A paused or reset stopwatch gets no notification; callers that pass the result to
        // startForeground use !!, so null there throws into their catch blocks.
        if (!isRunning) return null

        val time = elapsedTime
        val hours = time / 100 / 3600
        val minutes = time / 100 % 3600 / 60
        val seconds = time / 100 % 60
        val centiseconds = time % 100

        val formattedTime = String.format(
            Locale.ENGLISH,
            "%02d:%02d:%02d:%02d",
            hours,
            minutes,
            seconds,
            centiseconds
        )

        val notificationIntent = Intent(applicationContext,MainActivity::class.java)
        notificationIntent.putExtra("yesClickStopWatch", "stopwatch")
        notificationIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK or
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
        val contentPendingIntent =  PendingIntent.getActivity(applicationContext, 820, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


        // The !! throws if no start command has created the builder yet; the catch below then
        // cancels tickTimer and leaves the foreground.
        notificationBuilder!!.apply {
            setContentTitle("StopWatch Is Running")
            setContentText(formattedTime)
            setColorized(true)
            setOngoing(true)
            setColor(resources.getColor(R.color.notificationcolor))
            setSmallIcon(R.drawable.notificationiconfilled)
        }

        notificationBuilder?.let {
            it.setAutoCancel(false)
            it.setContentIntent(contentPendingIntent)
            it.setOnlyAlertOnce(true)


            // Dismissing the notification resets the stopwatch through MyStopWatchReceiver
            val deletePendingIntent = PendingIntent.getBroadcast(
                this, 8,
                Intent(this, MyStopWatchReceiver::class.java).apply {
                    putExtra("status", "cancel")


                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            it.setDeleteIntent(deletePendingIntent)

            // The builder is non-null once past the !! above, so the method returns here, and the
            // null below is reached only if the builder were cleared in between.
            return it.build()
        }

        return null
        }catch (e: Exception){
            Log.e("TAG", "buildNotification: 23433434 " + e.message)
            tickTimer.cancel()
            stopForeground(true)
            return null
        }
    }

    private fun pauseStopwatch() {
        try {
            // Cancelling every timer and the handler callback leaves nothing scheduled;
            // elapsedTime keeps its value, and START does not zero it.
            stopwatchTimer.cancel()
            handler.removeCallbacks(updateRunnable)
            backgroundTimer.cancel()
            tickTimer.cancel()
            isRunning = false
            isPaused = true
            stopForeground(true)
            // Broadcast after the flags change, so listeners see running false and paused true.
            broadcastStatus()
        }catch (e: Exception){
            e.printStackTrace()
            Log.e("TAG", "pauseStopwatch:   "+e.message+" ", )
        }
    }

    private fun broadcastStatus() {
        Intent().also { intent ->
            intent.action = "STOPWATCH_STATUS"
            // Setting the package limits delivery to this app; the extras carry both flags and
            // elapsedTime in hundredths.
            intent.`package` = applicationContext.packageName
            intent.putExtra("IS_STOPWATCH_RUNNING", isRunning)
            intent.putExtra("isPaused", isPaused)
            intent.putExtra("TIME_ELAPSED", elapsedTime)
            sendBroadcast(intent)
        }
    }


    override fun onBind(intent: Intent?): IBinder? {
        Log.d("Stopwatch", "Stopwatch onBind")
        return null
    }

    /**
     * Pausing here cancels the timers, so no task is left scheduled once the service is gone.
     */
    override fun onDestroy() {
        pauseStopwatch()

        super.onDestroy()
    }



    /**
     * Without a builder it falls back to buildNotification; otherwise it swaps only the time text
     * on the existing builder, keeping the title, icon and intents set there earlier.
     */
    fun updateNotification(){
        try {
            if (notificationBuilder == null) {
                notificationManager.notify(
                    333,
                    buildNotification()
                )
            } else {
                val time = elapsedTime
                val hours = time / 100 / 3600
                val minutes = time / 100 % 3600 / 60
                val seconds = time / 100 % 60
                val centiseconds = time % 100

                val formattedTime = String.format(
                    Locale.ENGLISH,
                    "%02d:%02d:%02d:%02d",
                    hours,
                    minutes,
                    seconds,
                    centiseconds
                )
                notificationBuilder?.setContentText(formattedTime)

                notificationManager.notify(
                    333,
                    notificationBuilder?.build()
                )


            }
        }catch (e: Exception){
            tickTimer.cancel()
            stopForeground(true)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                Log.i("TAG", "createChannel: 435453  ")
                setSound(null, null)  // set sound to null to disable it
                setShowBadge(false)
            }

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(serviceChannel)
        }

        // A new empty builder on every command: it has no title, icon or intents until
        // buildNotification fills it again.
        notificationBuilder = NotificationCompat.Builder(this, channelId)
            notificationManager = ContextCompat.getSystemService(this, NotificationManager::class.java) as NotificationManager

            try {
            // A null intent, as on a sticky restart, or a missing extra makes !! throw; the catch
            // below cancels tickTimer and leaves the foreground, and the final foreground check
            // still runs.
            when (intent?.getStringExtra("STOPWATCH_ACTION")!!) {
            "START" -> {
                try {
                    isRunning = true
                    isPaused = false

                    broadcastStatus()
                    // A START while running must not leave the running timer counting unreachable.
                    stopwatchTimer.cancel()
                    stopwatchTimer = Timer()
                    backgroundTimer = Timer()
                    // No initial delay and a 10 ms period: the first tick runs at once, then about
                    // 100 per second, with fixed-delay scheduling so late ticks push later ones
                    // back.
                    stopwatchTimer.schedule(StopwatchTickTask(this), 0, 10)
                }catch (e: Exception){

                }


                }

                "PAUSE" -> {
                    pauseStopwatch()
                }

                "RESET" -> {
                    // Pausing first leaves no tick running once elapsedTime is zeroed; stopSelf
                    // takes effect only after this method returns, so the zeroing and broadcast
                    // still run, and onDestroy then pauses and broadcasts once more.
                    pauseStopwatch()
                    cancelNotification(333)
                    stopForeground(true)
                    stopSelf()
                    elapsedTime = 0
                    broadcastStatus()
                }

                "GET_STATUS" -> {
                    broadcastStatus()
                }
                "MOVE_TO_BACKGROUND" -> {
                    // Only the refresh timer and the foreground state are dropped; stopwatchTimer
                    // stays scheduled, so a running stopwatch keeps ticking in the background.
                    tickTimer.cancel()
                    stopForeground(true)

                }
                "MOVE_TO_FOREGROUND" -> {
                    try {
                    // A paused stopwatch is not brought to the foreground; the refresh timer is
                    // replaced because the old one may already be cancelled.
                    if (isRunning) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            startForeground(333, buildNotification()!!, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0)
                        } else {
                            startForeground(333, buildNotification()!!)
                        }
                        tickTimer.cancel()
                        tickTimer =
                            Timer()
                        tickTimer.schedule(
                            StopwatchRefreshTask(this),
                            0,
                            10
                        )
                    }
                    }catch (e: Exception){

                    }

                }
                "STARTSound" -> {
                }

            }
            }catch (e: Exception){
                tickTimer.cancel()
                stopForeground(true)
            }

             // Runs after every action except MOVE_TO_BACKGROUND, so a running stopwatch stays in
             // the foreground.
             if (isRunning && intent?.getStringExtra("STOPWATCH_ACTION") != "MOVE_TO_BACKGROUND") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(333, buildNotification()!!, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0)
                } else {
                    startForeground(333, buildNotification()!!)
                }
            }

        }catch (e: Exception){

        }

        // After a kill, the recreated service gets a null intent and a fresh instance with
        // isRunning false, so the command only hits the catch and shows nothing.
        return START_STICKY
    }

    companion object {
         var stopwatchState = "resume"
    }
}
