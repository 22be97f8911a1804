/*
 * Schedules alarms through AlarmManager, posts the ringing notification and plays its tone, and
 * formats clock and remaining times. A scheduled firing goes scheduleRepeatingAlarm →
 * setupAlarmClock → getAlarmPendingIntent, a broadcast to AlarmReceiver whose request code is
 * alarm.id. When an alarm rings, showAlarmNotification starts the tone through playRingtone, posts
 * under alarm.id a notification with snooze and dismiss actions, and schedules weekday alarms
 * again. The tone lives in one module-level MediaPlayer shared by playRingtone and stopRingtone.
 * cancelAlarmClock and cancelNotification undo these steps by rebuilding the same alarm.id-keyed
 * intent or id.
 */
@file:JvmName("AlarmExtensions")

package app.extensions

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.utils.AlarmDays
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyHideAlarmReceiver
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MySnoozeService
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.AlarmRecievedActivity
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.AlarmReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.pow

/**
 * The one player for the whole process. playRingtone stops and releases the previous one before
 * assigning a new one, and stopRingtone sets it back to null.
 */
private var ringtonePlayer: MediaPlayer? = null

/**
 * Grants the system UI package read access to the tone URI. Any exception, from parsing or from
 * the grant, is swallowed, so building the notification carries on.
 */
fun Context.grantSystemUiUriPermission(uriString: String) {
    try {
        grantUriPermission("com.android.systemui", Uri.parse(uriString), Intent.FLAG_GRANT_READ_URI_PERMISSION)
    } catch (e: Exception) {
    }

}

/**
 * showAlarmNotification posts under alarm.id, so passing alarm.id here removes the ringing
 * notification. Errors are ignored.
 */
fun Context.cancelNotification(id: Int) {
    try {
        (applicationContext.getSystemService("notification") as NotificationManager).cancel(id)
    } catch (e: Exception) {
    }
}

/**
 * Matches on the fully qualified class name of each service that ActivityManager reports as
 * running, and returns on the first hit.
 */
fun Context.isServiceRunning(classToCheck: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    for (service in manager!!.getRunningServices(Integer.MAX_VALUE)) {
        if (classToCheck.name == service.service.className) {
            return true
        }
    }
    return false
}

fun Context.isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

/**
 * The Uri and the Context used for playback both come from the parameters, not the receiver. The
 * outer try only covers launching the coroutine, so exceptions thrown inside it are not caught
 * there.
 */
fun Context.playRingtone(uri: Uri, context: Context) {
    try {
        CoroutineScope(Dispatchers.Main).launch {
            // Reset ringtone player
            val resetRingtone = async {
                ringtonePlayer?.stop()
                ringtonePlayer?.release()
            }
            // Awaiting the reset makes sure the old player is stopped and released before the
            // field points to the new one.
            resetRingtone.await()

            Log.i("ActivityName", "playRingTone: 34433333333333 $uri ")

            // Initialize new ringtone player
            ringtonePlayer = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_ALARM)
                isLooping = true
            }

            // Check if music is currently playing
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // If other audio is active, the tone is not started. The new player stays assigned but
            // is never prepared.
            if (!audioManager.isMusicActive) {
                // If no music is playing, start playing the ringtone
                ringtonePlayer?.let {
                    // prepare() blocks while the source loads, so it runs on the IO dispatcher,
                    // and start() follows on that same coroutine once preparing or the fallback
                    // has finished.
                    CoroutineScope(Dispatchers.IO).async {
                        try {
                            it.setDataSource(context, uri)
                            it.prepare()
                        } catch (e: Exception) {
                            // A tone that cannot be opened or prepared gives way to the default
                            // alarm sound, so the alarm still rings.
                            Log.i("ActivityName", "playRingTone: ${e.message}  $e")
                            // reset() puts the player back in its idle state so a new data source
                            // can be set. Stream type and looping are cleared by reset, so they
                            // are set again. If the default tone also fails, the exception escapes
                            // the coroutine.
                            it.reset()
                            it.setAudioStreamType(AudioManager.STREAM_ALARM)
                            it.isLooping = true
                            it.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                            it.prepare()
                        }
                        it.start()
                    }
                }
            }
        }
    } catch (e: Exception) {
        Log.i("ActivityName", "playRingTone: 23444444444444  ${e.message}  $e")
    }
}

/**
 * Only acts on a player that is playing right now. A player that was created but never started
 * stays assigned until the next playRingtone replaces it. Exceptions from stop or release are
 * swallowed.
 */
fun Context.stopRingtone() {
    try {
        if (ringtonePlayer != null && ringtonePlayer!!.isPlaying) {
            ringtonePlayer?.stop()
            ringtonePlayer?.release()
            ringtonePlayer = null
        }
    } catch (e: Exception) {
    }
}

/**
 * Schedules the next firing of an alarm. days == -1 means later today (tomorrow once its minute
 * has passed), -2 means the same time tomorrow, and any other value is a weekday bit mask with bit 0 for Monday through bit 6 for
 * Sunday. The delay passed on is in seconds, and the current second is subtracted so the alarm
 * lands on the start of its minute. getTimeRemainingText repeats this arithmetic and must change
 * with it.
 */
fun Context.scheduleRepeatingAlarm(alarm: AlarmHelper, con: Context) {
    val calendar = Calendar.getInstance()
    calendar.firstDayOfWeek = Calendar.MONDAY
    // Minutes since local midnight; 07:30 gives 450.
    val currentMinutes = getCurrentDayMinutes()

    if (alarm.days == -1) {
        // A one-time alarm whose minute is not ahead of now any more rings tomorrow.
        val dayAhead = if (alarm.alarmTimeInMinutes > currentMinutes) 0 else 1440
        // Alarm at 480 (08:00) and now 07:30:20: (480 − 450 + 0) × 60 − 20 = 1780 seconds, which
        // lands on 08:00:00. At 08:10 (490) the offset becomes (480 − 490 + 1440) × 60 − s, which
        // is tomorrow's 08:00.
        setupAlarmClock(
            alarm,
            ((alarm.alarmTimeInMinutes - currentMinutes + dayAhead) * 60) - calendar.get(Calendar.SECOND)
        )
    } else if (alarm.days == -2) {
        // A full day is always added, even when the minute is still ahead today. With 480 and now
        // 450 this gives 1470 minutes, which is tomorrow at 08:00.
        setupAlarmClock(
            alarm,
            ((alarm.alarmTimeInMinutes - currentMinutes + 1440) * 60) - calendar.get(Calendar.SECOND)
        )
    } else {
        // Eight passes, i = 0..7. Today (i = 0) counts only while its minute is still ahead. i = 7
        // is the same weekday next week, reached when today is the only day in the mask and its
        // minute has passed. A mask with no bits in 0..6 schedules nothing.
        for (i in 0..7) {
            // days are stored as a bit mask starting at Monday
            val day = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
            // 2^day as an Int is the same bit as 1 shl day; Wednesday, day 2, tests bit value 4.
            val isAlarmDay = (alarm.days and 2.0.pow(day.toDouble()).toInt()) != 0

            if (isAlarmDay && (alarm.alarmTimeInMinutes > currentMinutes || i > 0)) {
                // Mask Monday only (1), now Saturday 10:00 (600), alarm 480: Saturday and Sunday
                // fail, and Monday at i = 2 gives 480 − 600 + 2880 = 2760 minutes.
                val timeUntil = alarm.alarmTimeInMinutes - currentMinutes + i * 1440
                setupAlarmClock(alarm, (timeUntil * 60) - calendar.get(Calendar.SECOND))
                return
            }
            // The calendar moves forward only so the next weekday can be read. currentMinutes
            // keeps today's value, so each day's offset comes from i × 1440.
            calendar.add(Calendar.DATE, 1)
        }
    }
}

fun createDefaultAlarm(context: Context): AlarmHelper {
    // Only the path part of the default alarm URI is kept, without its scheme or authority.
    val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
    val path = uri.path!!
    return AlarmHelper(0, 480, 0, false, false, "alarmTone.path", path, "Smart Watch")
}

fun Context.canScheduleExactAlarms(): Boolean {
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // Before Android 12 no special access is needed for exact alarms, so true is returned. From S
    // on, AlarmManager is asked.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        alarmManager.canScheduleExactAlarms()
    } else {
        true
    }
}

fun Context.showErrorToast(e: Exception) {
    // Posted on the main thread, so callers on any thread can report an error, setupAlarmClock's
    // catch among them.
    CoroutineScope(Dispatchers.Main).launch {
        Toast.makeText(this@showErrorToast, "Exception is  ${e.message}", Toast.LENGTH_SHORT).show()
    }
}

fun Context.setupAlarmClock(alarm: AlarmHelper, timeInSeconds: Int) {
    Log.e("ActivityName", "setupAlarmClock: 3433443 343434  ")
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // The product timeInSeconds × 1000 is computed as an Int, which holds delays up to 2,147,483
    // seconds (about 24.8 days). scheduleRepeatingAlarm's delays stay under eight days.
    val alarmTime = System.currentTimeMillis() + (timeInSeconds * 1000)
    try {
        // From S on, the alarm is an exact broadcast that is allowed while the device is idle.
        // Below S it is an alarm clock whose show intent opens AlarmRecievedActivity. Both
        // branches fire the same getAlarmPendingIntent, so cancelAlarmClock cancels either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            Log.e("ActivityName", "setupAlarmClock: 3443434 34345  534344345  $alarmTime")
            AlarmManagerCompat.setExactAndAllowWhileIdle(
                alarmManager,
                AlarmManager.RTC_WAKEUP,
                alarmTime,
                getAlarmPendingIntent(alarm)
            )
        } else {
            Log.e("ActivityName", "setupAlarmClock: 3443434 34345  ")
            val showIntent = getOpenAlarmTabIntent()
            AlarmManagerCompat.setAlarmClock(
                alarmManager,
                alarmTime,
                showIntent,
                getAlarmPendingIntent(alarm)
            )
        }
    } catch (e: Exception) {
        // A failure, such as the SecurityException raised when exact alarms are not permitted,
        // ends up as a toast and is not rethrown.
        showErrorToast(e)
    }
}

fun Context.cancelAlarmClock(alarm: AlarmHelper) {
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // The cancel matches because the rebuilt PendingIntent has the same component and the same
    // request code, alarm.id. Extras play no part in matching.
    alarmManager.cancel(getAlarmPendingIntent(alarm))
}

/**
 * time is seconds since midnight. The seconds are passed to formatHourMinute, but formatHourMinute
 * does not print them. For 49,500 seconds, hours = 13, which gives "1:45" followed by the p.m.
 * string.
 */
fun Context.formatClockTime(time: Int, isMedium: Boolean): SpannableString {
    var formattedTime: String
    val is24HourFormat = DateFormat.is24HourFormat(this)
    val hours = time / 3600 % 24
    val string = if (is24HourFormat) {
        formattedTime = formatHourMinute(
            hours,
            is24HourFormat,
            time / 60 % 60,
            time % 60
        )
        SpannableString(formattedTime)
    } else {
        val timeOfDay = if (hours < 12) {
            getString(R.string.a_m)
        } else {
            getString(R.string.p_m)
        }
        // Maps 24-hour values to 12-hour ones: 0 and 12 both give 12, 13 gives 1 and 23 gives 11.
        val hour = when (hours) {
            0 -> 12
            12 -> 12
            else -> hours % 12
        }
        formattedTime = formatHourMinute(
            hour,
            false,
            time / 60 % 60,
            time % 60
        )
        formattedTime += " $timeOfDay"
        val string = SpannableString(formattedTime)

        // The span covers the last three characters of the text. At 1.0 it leaves their size
        // unchanged, and isMedium shrinks them to 60%.
        val relativeTextSize = if (isMedium) 0.6f else 1.0f
        string.setSpan(
            RelativeSizeSpan(relativeTextSize),
            string.length - 3,
            string.length,
            0
        )
        string
    }
    return string
}

/**
 * Has no am/pm suffix, and in the 12-hour case both fields are zero-padded by hand: 13:05 gives
 * "01:05", where formatClockTime gives "1:05".
 */
fun Context.formatClockTimeSimple(time: Int): SpannableString {
    val is24HourFormat = DateFormat.is24HourFormat(this)
    val hours = time / 3600 % 24
    val string = if (is24HourFormat) {
        SpannableString(
            formatHourMinute(
                hours,
                is24HourFormat,
                time / 60 % 60,
                time % 60
            )
        )
    } else {
        var formattedTime: String
        val hour = when (hours) {
            0 -> 12
            12 -> 12
            else -> hours % 12

        }
        val min = time / 60 % 60
        val hourString = "$hour"
        val minString = "$min"
        val viewMin = if (min < 10) "0$minString" else minString
        val viewHour = if (hour < 10) "0$hourString" else hourString
        formattedTime = "$viewHour:$viewMin"
        SpannableString(formattedTime)
    }
    return string
}

fun Context.getSnoozePendingIntent(alarm: AlarmHelper): PendingIntent {
    Log.i("ActivityName", "getSnoozePendingIntent: 44 443  ${alarm.id} ")
    // The snooze, dismiss and alarm intents share the request code alarm.id but target different
    // components, so they do not replace one another. FLAG_UPDATE_CURRENT refreshes the extras of
    // an existing match.
    val intent = Intent(this, MySnoozeService::class.java).setAction("Snooze")
    intent.putExtra("alarm_id", alarm.id)


    val pendingIntent = PendingIntent.getService(
        this,
        alarm.id,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    return pendingIntent

}

fun Context.getDismissPendingIntent(alarm: AlarmHelper): PendingIntent {
    // showAlarmNotification also sets this as the notification's delete intent, so removing the
    // notification reaches the same receiver as pressing Dismiss.
    val intent = Intent(this, MyHideAlarmReceiver::class.java)
    intent.putExtra("alarm_id", alarm.id)
    val pendingIntent = PendingIntent.getBroadcast(
        this,
        alarm.id,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    return pendingIntent
}

fun Context.getOpenAlarmTabIntent(): PendingIntent {
    Log.e("ActivityName", "getOpenAlarmTabIntent: 435543   ")
    val intent = Intent(this, AlarmRecievedActivity::class.java)
    // SINGLE_TOP lets an AlarmRecievedActivity that is already on top receive the intent in
    // onNewIntent instead of a new copy starting.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    intent.putExtra(
        "alarmReceived",
        "yes"
    )
    // The request code is fixed, so every alarm shares this one PendingIntent.
    return PendingIntent.getActivity(this, 670, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

fun Context.getAlarmPendingIntent(alarm: AlarmHelper): PendingIntent {
    // This is the intent that setupAlarmClock schedules and cancelAlarmClock matches.
    val intent = Intent(this, AlarmReceiver::class.java)
    intent.putExtra("alarm_id", alarm.id)
    return PendingIntent.getBroadcast(
        this,
        alarm.id,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

/**
 * Vibrating and non-vibrating alarms use different channel ids. Once a channel exists, later
 * createNotificationChannel calls cannot change its vibration or sound, so one channel could not
 * serve both kinds. In both cases the sound comes from playRingtone, not from the notification.
 */
fun Context.showAlarmNotification(alarm: AlarmHelper, context: Context) {
    Log.e("ActivityName", "showAlarmNotification: 4443 44   ${alarm.id}")
    val pendingIntent = getOpenAlarmTabIntent()
    var notification: Notification
    notification = Notification()
    Log.e("ActivityName", "showAlarmNotification: 434354  ${alarm.vibrate} ")
    // This branch is for alarms that vibrate. The else branch builds the same notification on a
    // second channel.
    if (alarm.vibrate) {
        Log.e("ActivityName", "showAlarmNotification45: 434354  ${alarm.vibrate} ")
        val soundUriString = alarm.alarmSoundUri
        // "silent" skips both the URI grant and the playback. Any other value must be non-null, or
        // the !! throws.
        if (soundUriString != "silent") {
            this.grantSystemUiUriPermission(soundUriString!!)
        }
        val title = if (alarm.label.isNotEmpty()) alarm.label else getString(R.string.alarm)

        val dismissIntent = getDismissPendingIntent(alarm)
        val builder = NotificationCompat.Builder(this)


        if (this.isOreoOrLater()) {
            val channel_id = "simple_alarm_channel6565998"
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_ALARM)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                .build()


            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channel_id,
                    channel_id,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.setBypassDnd(true)
                channel.enableLights(true)
                channel.lightColor = resources.getColor(androidx.appcompat.R.color.primary_dark_material_dark)
                channel.enableVibration(alarm.vibrate)
                // The channel has no sound, so the only audible tone is the MediaPlayer one.
                channel.setSound(null, audioAttributes)
                notificationManager.createNotificationChannel(channel)
            }

            builder.apply {
                setContentTitle(title)
                // The text shows the current time in the device's 12- or 24-hour style, not the
                // alarm's set time.
                setContentText(formatClockTime(AlarmDays.currentDaySeconds(), false))
                setSmallIcon(R.drawable.ic_clock)
                setContentIntent(pendingIntent)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setDefaults(Notification.DEFAULT_LIGHTS)
                setAutoCancel(false)
                // Later notify calls under the same id then update the notification without
                // alerting again.
                setOnlyAlertOnce(true)
                setOngoing(true)
                setChannelId(channel_id)


                addAction(
                    R.drawable.ic_clock,
                    getString(R.string.snooze),
                    getSnoozePendingIntent(alarm)
                )
                addAction(
                    R.drawable.ic_clock,
                    getString(R.string.dismiss),
                    dismissIntent
                )
                setCategory(NotificationCompat.CATEGORY_ALARM)
                setDeleteIntent(dismissIntent)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }
        } else {
            // Below O there are no channels: setChannelId has no effect there, and priority and
            // defaults decide how the notification alerts.
            builder.apply {
                setContentTitle(title)
                setContentText(formatClockTime(AlarmDays.currentDaySeconds(), false))
                setSmallIcon(R.drawable.ic_clock)
                setContentIntent(pendingIntent)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setDefaults(Notification.DEFAULT_LIGHTS)
                setAutoCancel(false)
                setOngoing(true)
                setChannelId("simple_alarm_channel6565998")

                addAction(
                    R.drawable.ic_clock,
                    getString(R.string.snooze),
                    getSnoozePendingIntent(alarm)
                )
                addAction(
                    R.drawable.ic_clock,
                    getString(R.string.dismiss),
                    dismissIntent
                )
                setCategory(NotificationCompat.CATEGORY_ALARM)
                setDeleteIntent(dismissIntent)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }
        }

        if (soundUriString != "silent") {
            Log.e("ActivityName", "getAlarmNotification:34343456665 56545   $soundUriString")
            val sound = Uri.parse(soundUriString)


            // playRingtone works in coroutines, so the notification is usually posted before the
            // tone starts.
            playRingtone(sound, context)
            // the ringtone is played by the media player, the notification stays silent
            builder.setSound(null, AudioManager.STREAM_ALARM)
            if (alarm.vibrate) {
                Log.e(
                    "ActivityName",
                    "getAlarmNotification:34343456665 545456  ${alarm.vibrate}"
                )
                // The pattern is a 500 ms pause, then 500 ms of vibration. From O on, the
                // channel's vibration setting governs instead of this.
                builder.setVibrate(longArrayOf(500, 500))
            }
        }

        notification = builder.build()
        // FLAG_INSISTENT makes the notification's alert repeat until it is cancelled or the user
        // opens the shade.
        notification.flags = notification.flags or Notification.FLAG_INSISTENT
    } else {
        Log.e("ActivityName", "showAlarmNotification67: 434354  ${alarm.vibrate} ")
        val soundUriString = alarm.alarmSoundUri
        if (soundUriString != "silent") {
            this.grantSystemUiUriPermission(soundUriString!!)
        }
        val title = if (alarm.label.isNotEmpty()) alarm.label else getString(R.string.alarm)

        val dismissIntent = getDismissPendingIntent(alarm)
        val builder = NotificationCompat.Builder(this)


        if (this.isOreoOrLater()) {
            val channel_id = "simple_alarm_channel65650000"
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_ALARM)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                .build()


            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channel_id,
                    channel_id,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.setBypassDnd(true)
                channel.enableLights(true)
                channel.lightColor = resources.getColor(androidx.appcompat.R.color.primary_dark_material_dark)
                channel.setSound(null, audioAttributes)
                notificationManager.createNotificationChannel(channel)
            }

            builder.apply {
                setContentTitle(title)
                setContentText(formatClockTime(AlarmDays.currentDaySeconds(), false))
                setSmallIcon(R.drawable.ic_clock)
                setContentIntent(pendingIntent)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setAutoCancel(false)
                setOngoing(true)
                setChannelId(channel_id)


                addAction(
                    R.drawable.ic_clock,
                    getString(R.string.snooze),
                    getSnoozePendingIntent(alarm)
                )
                addAction(
                    R.drawable.ic_clock,
                    getString(R.string.dismiss),
                    dismissIntent
                )
                setCategory(NotificationCompat.CATEGORY_ALARM)
                setDeleteIntent(dismissIntent)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }
        } else {
            builder.apply {
                setContentTitle(title)
                setContentText(formatClockTime(AlarmDays.currentDaySeconds(), false))
                setSmallIcon(R.drawable.ic_clock)
                setContentIntent(pendingIntent)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setAutoCancel(false)
                setOngoing(true)
                setChannelId("simple_alarm_channel65650000")

                addAction(
                    R.drawable.ic_clock,
                    getString(R.string.snooze),
                    getSnoozePendingIntent(alarm)
                )
                addAction(
                    R.drawable.ic_clock,
                    getString(R.string.dismiss),
                    dismissIntent
                )
                setCategory(NotificationCompat.CATEGORY_ALARM)
                setDeleteIntent(dismissIntent)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }
        }

        if (soundUriString != "silent") {
            val sound = Uri.parse(soundUriString)
            playRingtone(sound, context)
            builder.setSound(null, AudioManager.STREAM_ALARM)
            if (alarm.vibrate) {
                builder.setVibrate(longArrayOf(500, 500))
            } else
                builder.setVibrate(longArrayOf(0))
        }

        Log.e("ActivityName", "getAlarmNotification: 5445545  ")
        notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_INSISTENT
    }


    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    try {
        Log.e("ActivityName", "showAlarmNotification: 4454554  ")
        // Posting under alarm.id means a second firing of the same alarm replaces this
        // notification, and cancelNotification(alarm.id) removes it.
        notificationManager.notify(alarm.id, notification)
    } catch (e: Exception) {
        showErrorToast(e)
    }

    // Only weekday masks are scheduled again here. One-time (−1) and next-day (−2) alarms are not.
    if (alarm.days > 0) {
        scheduleRepeatingAlarm(alarm, context)
    }
}

fun getCurrentDayMinutes(): Int {
    val calendar = Calendar.getInstance()
    Log.e("ActivityName", "getCurrentDayMinutes: 54455454  ${Calendar.HOUR_OF_DAY}")

    // Range is 0..1439; 23:59 gives 1439.
    return (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE)
}


fun Context.stopRingtonePlayer() = stopRingtone()

// The remaining time text is formatted but the minute count itself is returned.
fun ContextWrapper.formatDuration(minutesLeft: Int): String {
    val timeRemaining = getString(R.string.time_remaining)
    val minuteSeconds = 60
    val hourSeconds = 60 * minuteSeconds
    val daySeconds = 24 * hourSeconds
    // The input is whole minutes, so the seconds remainder always ends at 0. 1530 minutes splits
    // into 1 day, 1 hour and 30 minutes.
    var seconds = minutesLeft * 60
    val days = seconds / daySeconds
    seconds %= daySeconds
    val hours = seconds / hourSeconds
    seconds %= hourSeconds
    val minutes = seconds / minuteSeconds
    seconds %= minuteSeconds
    val builder = StringBuilder()
    if (days > 0) {
        builder.append("days $days").append(", ")
    }
    if (hours > 0) {
        builder.append("hours  $hours").append(", ")
    }
    if (minutes > 0) {
        builder.append("$minutes minutes").append(", ")
    }
    if (seconds > 0) {
        builder.append(seconds.toString())
    }
    val str = builder.toString()
    var rtn = str.trim()
    // trim() and then trimEnd(',') remove the trailing ", " left by the last field.
    rtn = rtn.trimEnd(',')
    String.format(timeRemaining, if (rtn.isEmpty()) "minutes 0" else rtn)
    return minutesLeft.toString()
}

/**
 * Repeats scheduleRepeatingAlarm's day choice, but in whole minutes with no seconds correction.
 * One-time alarm 480 with now 490 gives 1430, which formatDuration returns as "1430".
 */
fun ContextWrapper.getTimeRemainingText(alarm: AlarmHelper): String {
    val calendar = Calendar.getInstance()
    calendar.firstDayOfWeek = Calendar.MONDAY
    val currentMinutes = getCurrentDayMinutes()
    Log.e(
        "ActivityName",
        "getCurrentDayMinutes: 54455454  $currentMinutes  ${alarm.alarmTimeInMinutes}"
    )
    if (alarm.days == -1) {
        val dayAhead = if (alarm.alarmTimeInMinutes > currentMinutes) 0 else 1440
        return formatDuration((alarm.alarmTimeInMinutes - currentMinutes + dayAhead))
    } else if (alarm.days == -2) {
        return formatDuration((alarm.alarmTimeInMinutes - currentMinutes + 1440))
    }

    for (i in 0..7) {
        val day = (calendar[Calendar.DAY_OF_WEEK] + 5) % 7
        val isAlarmDay = (alarm.days and 2.0.pow(day.toDouble()).toInt()) != 0
        if (isAlarmDay && (alarm.alarmTimeInMinutes > currentMinutes || i > 0)) {
            val timeUntil: Int = (alarm.alarmTimeInMinutes - currentMinutes) + i * 1440
            return formatDuration((timeUntil))
        }
        calendar.add(Calendar.DATE, 1)
    }
    // Reached only when the mask has no bits in 0..6, for example days == 0.
    return "0"
}

fun formatHourMinute(hour: Int, is24Hour: Boolean, minute: Int, second: Int): String {
    // With 24-hour time the hour is padded to two digits (7 → "07:05"); otherwise it is not (7 →
    // "7:05"). String.format follows the default locale, so the digits may be localized.
    var formatString = if (is24Hour) "%02d" else "%01d"
    formatString += ":%02d"
    return String.format(formatString, hour, minute)
}

