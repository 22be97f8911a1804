package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

import app.extensions.Extensions
import homeactions.HomeObserverAction

class SelectionEventCoroutine (private val fragment: NewHomeFragment) {
    suspend fun invokeSuspend() {
        // Passes 2 here, while the observer registration passes 0.
        Extensions.runSafe(fragment, HomeObserverAction(2, fragment))
    }
}
