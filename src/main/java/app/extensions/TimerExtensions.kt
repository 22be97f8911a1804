/*
 * Context helpers for the countdown timer: sending actions to the timer service, opening this
 * app's system settings page, and posting the notification shown when a timer completes. The
 * notification path builds a PendingIntent that reopens MainActivity. It then takes the default
 * notification sound and, on Oreo and later, creates a channel keyed by that sound before posting.
 * The PendingIntent request code 998 and the notification id 899 are fixed, so each call reuses
 * and overwrites what an earlier call left.
 */
package app.extensions

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import java.util.Locale

/**
 * Sends [action] ("start", "pause" or "reset") to the timer service; a start counts down from
 * [timeRemaining] milliseconds.
 */
fun Context.startTimerService(action: String, timeRemaining: Int) {
    val intent = Intent(this, MyTimerService::class.java)
    // Upper-casing with Locale.ENGLISH keeps the value stable on every device, so "start" becomes
    // "START" even where the default locale has its own case rules for i.
    intent.putExtra("STOPWATCH_ACTION", action.uppercase(Locale.ENGLISH))
    // The remaining time is sent with every action, pause and reset included, not only with a
    // start.
    intent.putExtra("timeRemaining", timeRemaining)
    startService(intent)
}

/**
 * Opens this app's page in the system settings, where a denied permission can be granted.
 */
fun Context.openSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // A "package:" URI built from this app's package name selects this app's details page.
    intent.data = Uri.fromParts("package", packageName, null)
    // NEW_TASK lets this run from any Context, not only an Activity; starting an activity from a
    // non-activity context requires it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * Posts the timer-done notification under the fixed id 899, so a newer one replaces the previous
 * one.
 */
fun showTimerNotification(context: Context, con: Context) {
    Log.i("ActivityName", "showTimerNotification: 34444444444444  ")

    val myProcess = ActivityManager.RunningAppProcessInfo()
    // getMyMemoryState fills the empty info object with this process's current state.
    ActivityManager.getMyMemoryState(myProcess)

    // Any importance other than CACHED counts as running here.
    val isAppRunning = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
    Log.e("ActivityName", "getOpenTimerTabIntent:545454554  $isAppRunning ")
    val intent = Intent(context, MainActivity::class.java)
    // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task, dropping any screens
    // that were open.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
            Intent.FLAG_ACTIVITY_NO_ANIMATION
    intent.putExtra("yesClickStopWatch", "timercomplete")
    // Because the request code is fixed and FLAG_UPDATE_CURRENT is set, repeated calls reuse one
    // PendingIntent and replace its extras. Android 12 and later require a mutability flag such as
    // FLAG_IMMUTABLE.
    val pendingIntent = PendingIntent.getActivity(
        context, 998, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val timerSoundUri: String = RingtoneManager.getDefaultUri(
        RingtoneManager.TYPE_NOTIFICATION
    ).toString()

    if (timerSoundUri != "silent") {
        context.grantSystemUiUriPermission(timerSoundUri)
    }
    // The channel id embeds the sound URI because a channel's sound is fixed once it is created. A
    // different default notification sound therefore gets a new channel.
    val CHANNEL_ID = "simple_alarm_channel_23" + timerSoundUri
    if (context.isOreoOrLater()) {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setLegacyStreamType(AudioManager.STREAM_ALARM)
            .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
            .build()
        val channelName = "Timer Alert"
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // NotificationChannel exists only from API 26, so its use is guarded by a direct SDK
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.setBypassDnd(true)
            channel.enableLights(true)
            channel.setLightColor(context.resources.getColor(R.color.primary_dark_material_dark))
            channel.enableVibration(true)
            channel.setSound(Uri.parse(timerSoundUri), audioAttributes)

            // Creating a channel whose id already exists leaves that channel's sound and vibration
            // as they were, so this call can run on every notification.
            notificationManager.createNotificationChannel(channel)
        }
    }
    val notificationBuilder: NotificationCompat.Builder
    // Below Oreo the channel id is ignored, and the priority and sound set on the builder apply
    // instead. From Oreo on, the channel's importance and sound take precedence.
    notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
    notificationBuilder.setContentTitle("Timer Alert")
        .setContentText("Timer is Completed")
        .setContentIntent(pendingIntent)
        .setColorized(true)
        .setColor(Color.parseColor("#1E313A"))
        .setSmallIcon(R.drawable.notificationiconfilled)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setAutoCancel(true)

    val notification = notificationBuilder.build()
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Any exception from notify is caught and handed to showErrorToast, so the caller goes on
    // normally.
    try {
        notificationManager.notify(899, notification)
    } catch (e: Exception) {
        context.showErrorToast(e)
    }
}
