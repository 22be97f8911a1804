/*
 * Picks and starts the screen after the splash, then finishes the splash activity. run cancels any
 * pending ad job and checks for a cellular, Wi-Fi or ethernet network. When online, with
 * PREMIUM_TIMER passed and isBillingAvailable false, it opens SubscriptionScreen and pushes the
 * timer forward; otherwise action "true" opens MainActivity and any other value, null included,
 * opens LanguageScreen.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.LanguageScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity

internal class NextMoveIntentCoroutine(
    private val activity: SplashActivity,
    private val action: String?,
    private val intent: Intent
) {
    fun run() {
        // Stops the ad-showing coroutine that AdLoadedCoroutine may have launched, so it cannot
        // act on a splash screen that is about to finish.
        activity.pendingJob?.cancel(null)
        val longTimer = SharedHelper.getLong(activity, "PREMIUM_TIMER")
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Only these three transports count as online; no active network, null capabilities or any
        // other transport leave hasInternet false.
        var hasInternet = if (networkCapabilities != null) {
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    true
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    true
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    true
                }
                else -> false
            }
        } else false
        // The timer holds a wall-clock time in milliseconds, and the subscription path runs only
        // once the current time is past it.
        if (hasInternet && System.currentTimeMillis() > longTimer!!) {
            val isPremium =
                activity.getPremiumManager().isBillingAvailable()

            if (!isPremium) {
                activity.getSplashViewModel().onSubscriptionShown()
                // Stores now plus 84600000 ms, so the check above skips this branch until that
                // time is reached.
                SharedHelper.putLong(
                    activity,
                    "PREMIUM_TIMER",
                    System.currentTimeMillis() + 84600000
                )
                // FROM_SPLASH is added only when action is "true"; both paths return without
                // reaching the main or language screen.
                if (action == "true") {
                    val intentSub = Intent(activity, SubscriptionScreen::class.java).apply {
                        putExtra("FROM_SPLASH", true)
                    }
                    activity.startActivity(intentSub)
                    activity.finish()
                } else {
                    val intent = Intent(activity, SubscriptionScreen::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                }
                return
            }
        }
        val newIntent = if (action == "true") {
            Intent(activity, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Carries yesClickStopWatch over from the launching intent; if it is absent, the
                // value passed on is null.
                val timerId = intent.getStringExtra("yesClickStopWatch")
                putExtra("yesClickStopWatch", timerId)
            }
        } else {
            Intent(activity, LanguageScreen::class.java)
        }

        activity.startActivity(newIntent)
        activity.finish()
    }
}
