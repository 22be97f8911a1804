/*
 * Runs a foreground service that shows an ongoing "Next Alarm" notification under id 222388. Each
 * start command makes sure the silent high-importance channel exists, fetches the
 * NotificationManager, and launches a CheckAlarmCoroutine run on an IO coroutine, handing it that
 * coroutine's scope and this service. showNextAlarmNotification posts the given text and promotes
 * the service to the foreground with the same notification, so it depends on onStartCommand having
 * set the manager first. onDestroy leaves the foreground and removes that notification.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.text.SpannableString
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.alarm.data.AlarmRepository
import app.extensions.cancelNotification
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import servicetasks.AbstractAlarmService
import servicetasks.CheckAlarmCoroutine

class AlarmService : AbstractAlarmService() {
    private val channelId = "CHANNEL_ID288"
    val tag: String = "TAG"

    @Inject
    lateinit var alarmRepository: AlarmRepository

    @Inject
    @JvmField
    var application: Application? = null


    /**
     * Assigned only in onStartCommand; calling showNextAlarmNotification before any start command
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationManager: NotificationManager

    val alarmList = ArrayList<AlarmHelper>()
    val activeAlarms = ArrayList<AlarmHelper>()
    val alarmLabels = ArrayList<String>()

    var lastAlarmId = "0"
    var currentAlarm = AlarmHelper()
    /**
     * Keeps the text last posted; it reads "Fetching..." until showNextAlarmNotification first
     * replaces it.
     */
    var notificationText = "Fetching..."

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(tag, "onCreate: 345555555555555555555 6765555  ")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(tag, "onDestroy: 3443333 2398980328  ")
        // Leaves the foreground and cancels id 222388, the same id that notify and startForeground
        // use, so the ongoing notification does not outlive the service.
        stopForeground(true)
        stopSelf()
        cancelNotification(222388)
    }

    fun showNextAlarmNotification(nextCountDown: SpannableString?) {
         // A null argument yields the text "null", because toString on a nullable receiver returns
         // that string instead of throwing.
         notificationText =  nextCountDown.toString()

        val notificationIntent = Intent(this,MainActivity::class.java)
        notificationIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
        // MainActivity opens on a cleared task; the "alarmclicked" value lets it tell this source
        // apart from the stopwatch notification, which puts "stopwatch" under the same key.
        notificationIntent.putExtra("yesClickStopWatch", "alarmclicked")

        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 7550 take the new
        // extras, and FLAG_IMMUTABLE is required for PendingIntents from API 31.
        val contentPendingIntent =  PendingIntent.getActivity(applicationContext, 7550, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


        val builder = NotificationCompat.Builder(this, channelId).apply {
            setContentTitle("Next Alarm")
            setContentText(notificationText)
            setColorized(true)
            setOngoing(true)
            setColor(resources.getColor(R.color.notificationcolor))
            setSmallIcon(R.drawable.notificationiconfilled)
            setAutoCancel(false)
            setContentIntent(contentPendingIntent)
            setOnlyAlertOnce(true)
        }
        val notification = builder.build()
        // Posting and then starting the foreground with the same id keeps a single notification;
        // repeated calls replace its text, and setOnlyAlertOnce keeps updates from alerting again.
        notificationManager.notify(222388, notification)
        // From Q a foreground type is passed, special use from API 30; before Q the foreground id
        // is also 222388.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            startForeground(222388, notification, if (Build.VERSION.SDK_INT >= 30) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0)
        } else {
            startForeground(222388, notification)
        }
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Channels exist from API 26; creating one that already exists only updates its name, so
        // repeating this on each start does not reset user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
               setSound(null, null)  // set sound to null to disable it
                setShowBadge(false)
            }



            // This local shadows the field of the same name; the field itself is assigned just
            // below.
            val notificationManager = getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(serviceChannel)
        }
         notificationManager =
            ContextCompat.getSystemService(this, NotificationManager::class.java) as NotificationManager


        // Each start command launches one more run in its own new IO scope, and onDestroy does not
        // cancel that scope.
        CoroutineScope(Dispatchers.IO).launch {
            CheckAlarmCoroutine(this, this@AlarmService).run()
        }



        // START_STICKY lets the system recreate the service after a kill and call this again,
        // possibly with a null intent, which this method never reads.
        return START_STICKY
    }


}
