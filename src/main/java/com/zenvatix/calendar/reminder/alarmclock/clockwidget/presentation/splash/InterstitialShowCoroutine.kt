package com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash

import app.base.NoOpAction
import kotlinx.coroutines.CoroutineScope

/** Shows the loaded splash interstitial, unless the splash has gone to the background meanwhile. */
class InterstitialShowCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!activity.isAppPaused) {
            activity.getSplashViewModel().adViewModel.splashInterstitialLoader?.show { NoOpAction().invoke() }
        }
    }
}
