package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.speech.tts.TextToSpeech
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Window switches of the activity that hosts the night clock.
 */
class FullScreenBridge(private val activity: Activity) {
    /** Hides the status and navigation bars; a swipe shows them briefly. */
    fun makeSecondaryActivityFullScreen() {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}

/** Null while the activity has no window. */
val Activity.bridge: FullScreenBridge?
    get() = window?.let { FullScreenBridge(this) }

/** The night clock in the main activity is shown in portrait; landscape has its own activity. */
fun Activity.setOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

/** light true draws dark status bar icons, false light ones. */
fun Activity.makeLightStatusBar(light: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
}

private val portraitBackgrounds = intArrayOf(
    R.drawable.background71, R.drawable.background72, R.drawable.background73,
    R.drawable.background74, R.drawable.background75, R.drawable.background76,
    R.drawable.background77, R.drawable.background78, R.drawable.background49,
    R.drawable.background52, R.drawable.background150, R.drawable.background46,
    R.drawable.background47, R.drawable.background48, R.drawable.background51,
    R.drawable.background27, R.drawable.background28, R.drawable.background29,
    R.drawable.background30, R.drawable.background31, R.drawable.background32,
    R.drawable.background33, R.drawable.background34, R.drawable.background35,
)

/**
 * The background image numbered bg (1 to 24, as in applyBackground); null for any other value.
 */
fun loadBg(context: Context, bg: String): Drawable? {
    val number = bg.toIntOrNull() ?: return null
    if (number < 1 || number > portraitBackgrounds.size) return null
    val landscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val id = if (landscape && number == 13) R.drawable.background19landscape else portraitBackgrounds[number - 1]
    return ContextCompat.getDrawable(context, id)
}

/**
 * The talking clock: speakTime waits for the next whole multiple of minuteInterval minutes and
 * then says the time, in the device's 12/24-hour format, while the face is shown.
 */
class ClockReader(private val context: Context, private val view: View?) {

    suspend fun speakTime(tts: TextToSpeech?, minuteInterval: Int, tone: Float) {
        val interval = minuteInterval.coerceAtLeast(1)
        val now = Calendar.getInstance()
        val minutesPast = now.get(Calendar.MINUTE) % interval
        val wait = (interval - minutesPast) * 60_000L -
                now.get(Calendar.SECOND) * 1000L - now.get(Calendar.MILLISECOND)
        delay(wait)
        if (view?.isShown == false) return
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm aa"
        tts?.setPitch(tone)
        tts?.speak(SimpleDateFormat(pattern, Locale.getDefault()).format(Date()), TextToSpeech.QUEUE_FLUSH, null, null)
    }
}
