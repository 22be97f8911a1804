package app.base

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity

/** The splash interstitial could not be loaded: the splash decides at once instead of waiting. */
class SplashAdHandler(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        activity.timeToMove()
    }
}
