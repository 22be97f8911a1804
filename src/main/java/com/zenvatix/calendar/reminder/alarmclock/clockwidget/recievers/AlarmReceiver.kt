/*
 * Turns an alarm broadcast into the alert the user sees. onReceive reads the alarm id from the
 * intent, loads the matching AlarmHelper on the IO dispatcher, cancels any earlier notification
 * and ringtone for it, and stores it in the repository as editingAlarm. Back on the main thread it
 * checks whether the screen is on: if so it calls showAlarmNotification and marks the current
 * screen as "Alarm"; otherwise showFullScreenAlarm posts an ongoing notification with snooze and
 * dismiss actions and a full-screen intent, and starts the ringtone itself. The pending result
 * from goAsync is finished in a finally block, so the broadcast completes whichever path runs.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import base.BaseReceiver
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.cancelNotification
import app.extensions.formatClockTime
import app.extensions.getDismissPendingIntent
import app.extensions.getOpenAlarmTabIntent
import app.extensions.getSnoozePendingIntent
import app.extensions.grantSystemUiUriPermission
import app.extensions.hasNotificationPermission
import app.extensions.playRingtone
import app.extensions.showAlarmNotification
import app.extensions.stopRingtone
import app.utils.AlarmDays
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.alarm.data.AlarmRepository

/**
 * Hilt fills application and alarmRepository; both are lateinit and are read in onReceive and
 * showFullScreenAlarm.
 */
@AndroidEntryPoint
class AlarmReceiver : BaseReceiver() {

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var alarmRepository: AlarmRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Must run first: with @AndroidEntryPoint, Hilt injects the fields inside super.onReceive,
        // so the lateinit fields are not set before this call.
        super.onReceive(context, intent)
        // -1 is used when the intent has no alarm_id; it is still passed to getRecentAlarm as the
        // string "-1".
        val alarmId = intent.getIntExtra("alarm_id", -1)

        // The initial empty AlarmHelper is replaced by the lookup result, which may be null. If it
        // is null, the screen-on branch's !! throws into the outer catch and the screen-off branch
        // shows nothing; finish still runs in both cases.
        var recentAlarm: AlarmHelper? = AlarmHelper()
        // Keeps the broadcast, and so the process, alive until the lookup and display have run.
        val pendingResult = goAsync()

        CoroutineScope(Dispatchers.Main).launch {
            try {
                withContext(Dispatchers.IO) {
                    recentAlarm = alarmRepository.alarmDao.getRecentAlarm(alarmId.toString())
                    try {
                        // Clears the notification posted under this alarm's id and any ringtone
                        // already playing before a new one starts; an exception here, including
                        // the !! on a null alarm, is caught so that the rest of the block still
                        // runs.
                        context.cancelNotification(recentAlarm!!.id)
                        context.stopRingtone()
                    } catch (e: Exception) {
                    }
                    // Shares the alarm that just fired through the repository's editingAlarm.
                    recentAlarm?.let { alarmRepository.editingAlarm = it }
                }

                val powerManager = application.getSystemService(Context.POWER_SERVICE) as PowerManager
                // Screen on: the alarm is shown through showAlarmNotification. Screen off:
                // showFullScreenAlarm posts the notification that carries a full-screen intent.
                if (powerManager.isScreenOn) {
                    // This alarmId is the stored alarm's id; it shadows the one read from the
                    // intent and is only logged.
                    val alarmId = recentAlarm!!.id
                    Log.e(
                        "TAG",
                        "onReceive: 5555555553409  screen on   $recentAlarm  $alarmId"
                    )
                    recentAlarm?.let {
                        context.showAlarmNotification(it, context)
                        alarmRepository.currentScreen = "Alarm"
                    }

                } else {
                    Log.e("TAG", "onReceive: 5555555553409  screen off")
                    recentAlarm?.let { showFullScreenAlarm(this@AlarmReceiver, it, context) }
                }
            } catch (e: Exception) {

            } finally {
                // Runs even when the lookup or display throws, so the system is always told that
                // the broadcast has finished.
                pendingResult?.finish()
            }
        }
    }

    /**
     * Posts the alarm notification, titled with the alarm's label and carrying snooze and dismiss
     * actions and a full-screen intent to the alarm tab. Unless the sound URI is "silent", it also
     * plays the ringtone. Which of three builders runs depends on the permission check and the API
     * level. The alarmReceiver parameter is used only to reach its injected application.
     */
    fun showFullScreenAlarm(
        alarmReceiver: AlarmReceiver,
        alarmHelper: AlarmHelper,
        context: Context
    ) {

        // When this check fails, the else branch still posts a simpler notification on another
        // channel.
        if (hasNotificationPermission(alarmReceiver.application, 17)) {
            val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()

            // A channel is created only once. On devices where it already exists, changing its
            // settings here has no effect, so an alarm that vibrates gets a channel of its own:
            // from Android 8.0 the channel, not setVibrate, decides the vibration.
            val vibrates = alarmHelper.vibrate && alarmHelper.alarmSoundUri != "silent"
            // Example: vibrate true with any sound other than "silent" selects
            // "simple_alarm_channel_vibrate"; vibrate true with "silent", or vibrate false,
            // selects "simple_alarm_channel".
            val channelId = if (vibrates) "simple_alarm_channel_vibrate" else "simple_alarm_channel"
            var channelName = "Alarm"
            // If this !! throws, the exception leaves showFullScreenAlarm and is caught by
            // onReceive's outer catch.
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!

            if (SDK_INT >= Build.VERSION_CODES.O) {

                if (notificationManager.getNotificationChannel(channelId) == null) {
                    if (SDK_INT >= Build.VERSION_CODES.O) {

                        val alarmChannel = NotificationChannel(
                            channelId, channelName, NotificationManager.IMPORTANCE_HIGH
                        )
                        // Lets the channel sound through Do Not Disturb where the system allows
                        // it.
                        alarmChannel.setBypassDnd(true)
                        // The channel has no sound of its own, because the ringtone is started
                        // directly further down.
                        alarmChannel.setSound(null, audioAttributes)
                        alarmChannel.enableVibration(vibrates)
                        notificationManager.createNotificationChannel(alarmChannel)

                    }
                }

                // Both branches build the same notification. The Q-and-later branch plays the
                // ringtone through the injected application, the other through the receiver's
                // context.
                if (SDK_INT >= Build.VERSION_CODES.Q) {

                    val openAlarm = context.getOpenAlarmTabIntent()
                    // The full-screen intent and the content intent are the same PendingIntent to
                    // the alarm tab.
                    val fullScreenIntent = openAlarm
                    val dismissIntent = context.getDismissPendingIntent(alarmHelper)

                    val builder = NotificationCompat.Builder(context, channelId)

                    builder.setSmallIcon(R.drawable.ic_clock)

                    builder.setContentTitle(alarmHelper.label)

                    // The content text comes from AlarmDays.currentDaySeconds(), not from any
                    // field of alarmHelper.
                    val s = context.formatClockTime(AlarmDays.currentDaySeconds(), false)
                    builder.setContentText(s)

                    // Not auto-cancelled and ongoing, so tapping or swiping does not remove it; it
                    // stays until it is cancelled by id, as onReceive does through
                    // cancelNotification.
                    builder.setAutoCancel(false)
                    builder.setOngoing(true)

                    builder.addAction(
                        R.drawable.ic_clock,
                        context.resources.getString(R.string.snooze),
                        context.getSnoozePendingIntent(alarmHelper)
                    )

                    builder.addAction(
                        R.drawable.ic_clock,
                        context.resources.getString(R.string.dismiss),
                        dismissIntent
                    )

                    builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                    builder.setCategory(NotificationCompat.CATEGORY_ALARM)
                    builder.setFullScreenIntent(fullScreenIntent, true)
                    builder.setContentIntent(openAlarm)

                    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                    try {
                        if (alarmHelper.alarmSoundUri != "silent") {
                            // Permission for the sound URI is granted before the URI is parsed and
                            // played.
                            alarmReceiver.application.grantSystemUiUriPermission(alarmHelper.alarmSoundUri)

                            alarmReceiver.application.playRingtone(Uri.parse(alarmHelper.alarmSoundUri), alarmReceiver.application)

                            // The ringtone is played separately, so the notification itself stays silent
                            builder.setSound(null)

                            if (alarmHelper.vibrate) {
                                // Builds [500, 500], which in the vibrate format means a 500 ms
                                // pause and then 500 ms of vibration. The pattern is added only
                                // when a sound plays, so a "silent" alarm gets none here.
                                val pattern = LongArray(2)
                                for (i2 in 0..1) {
                                    pattern[i2] = 500
                                }

                                builder.setVibrate(pattern)
                            }

                        }

                        val finalNotification = builder.build()
                        // FLAG_INSISTENT makes the notification's audio repeat until it is
                        // cancelled or the notification window is opened.
                        finalNotification.flags = finalNotification.flags or Notification.FLAG_INSISTENT
                        // Posting under alarmHelper.id replaces any earlier notification for the
                        // same alarm and uses the id that cancelNotification clears in onReceive.
                        notificationManager.notify(alarmHelper.id, finalNotification)
                    } catch (e: java.lang.Exception) {

                    }
                } else {

                    val openAlarm = context.getOpenAlarmTabIntent()

                    val builder = NotificationCompat.Builder(context, channelId)

                    builder.setSmallIcon(R.drawable.ic_clock)

                    builder.setContentTitle(alarmHelper.label)

                    val s = context.formatClockTime(AlarmDays.currentDaySeconds(), false)
                    builder.setContentText(s)

                    builder.setAutoCancel(false)
                    builder.setOngoing(true)


                    builder.addAction(
                        R.drawable.ic_clock,
                        context.resources.getString(R.string.snooze),
                        context.getSnoozePendingIntent(alarmHelper)
                    )


                    builder.addAction(
                        R.drawable.ic_clock,
                        context.resources.getString(R.string.dismiss),
                        context.getDismissPendingIntent(alarmHelper)
                    )


                    builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                    builder.setCategory(NotificationCompat.CATEGORY_ALARM)
                    builder.setContentIntent(openAlarm)
                    builder.setFullScreenIntent(openAlarm, true)

                    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                    try {
                        if (alarmHelper.alarmSoundUri != "silent") {
                            context.grantSystemUiUriPermission(alarmHelper.alarmSoundUri)
                            val alarmRingUri = Uri.parse(alarmHelper.alarmSoundUri)
                            context.playRingtone(alarmRingUri, context)

                            // The ringtone is played separately, so the notification itself stays silent
                            builder.setSound(null)

                            if (alarmHelper.vibrate) {
                                val pattern = LongArray(2)
                                for (i2 in 0..1) {
                                    pattern[i2] = 500
                                }

                                builder.setVibrate(pattern)
                            }

                        }

                        val finalNotification = builder.build()
                        finalNotification.flags = finalNotification.flags or Notification.FLAG_INSISTENT
                        notificationManager.notify(alarmHelper.id, finalNotification)
                    } catch (e: java.lang.Exception) {

                    }
                }
            } else {
                TODO("VERSION.SDK_INT < O")
            }
        } else {
            Log.e("ActivityName", "onReceive: 34444444444444444444444444444444444444")
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!

            val openAlarm = context.getOpenAlarmTabIntent()

            // This fallback posts on the "AlarmId_small" channel, sets no content intent, and does
            // not add FLAG_INSISTENT, so its audio does not repeat.
            val builder = NotificationCompat.Builder(context, "AlarmId_small")

            builder.setSmallIcon(R.drawable.ic_clock)

            builder.setContentTitle(alarmHelper.label)

            val s = context.formatClockTime(AlarmDays.currentDaySeconds(), false)
            builder.setContentText(s)

            builder.setAutoCancel(false)
            builder.setOngoing(true)


            builder.addAction(
                R.drawable.ic_clock,
                context.resources.getString(R.string.snooze),
                context.getSnoozePendingIntent(alarmHelper)
            )


            builder.addAction(
                R.drawable.ic_clock,
                context.resources.getString(R.string.dismiss),
                context.getDismissPendingIntent(alarmHelper)
            )


            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setCategory(NotificationCompat.CATEGORY_ALARM)
            builder.setFullScreenIntent(openAlarm, true)

            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            try {
                if (alarmHelper.alarmSoundUri != "silent") {
                    context.grantSystemUiUriPermission(alarmHelper.alarmSoundUri)
                    val alarmRingUri = Uri.parse(alarmHelper.alarmSoundUri)
                    context.playRingtone(alarmRingUri, context)

                    // The ringtone is played separately, so the notification itself stays silent
                    builder.setSound(null)

                    if (alarmHelper.vibrate) {
                        val pattern = LongArray(2)
                        for (i2 in 0..1) {
                            pattern[i2] = 500
                        }

                        builder.setVibrate(pattern)
                    }

                }

                val finalNotification = builder.build()
                // Uses the same alarm id as the other branches, so a later onReceive for this
                // alarm cancels it in the same way.
                notificationManager.notify(alarmHelper.id, finalNotification)
            } catch (e: java.lang.Exception) {

            }

        }
    }
}
