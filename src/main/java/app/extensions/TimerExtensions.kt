package app.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import java.util.Locale

/**
 * Sends [action] ("start", "pause" or "reset") to the timer service; a start counts down from
 * [timeRemaining] milliseconds.
 */
fun Context.startTimerService(action: String, timeRemaining: Int) {
    val intent = Intent(this, MyTimerService::class.java)
    intent.putExtra("STOPWATCH_ACTION", action.uppercase(Locale.ENGLISH))
    intent.putExtra("timeRemaining", timeRemaining)
    startService(intent)
}

/**
 * Opens this app's page in the system settings, where a denied permission can be granted.
 */
fun Context.openSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", packageName, null)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
