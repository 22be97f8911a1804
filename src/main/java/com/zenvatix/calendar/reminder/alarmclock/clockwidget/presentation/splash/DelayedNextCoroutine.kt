package com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Without a connection no ad is awaited: the splash moves on after 2000 ms. */
class DelayedNextCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000)
        activity.moveToNextActivity()
    }
}
