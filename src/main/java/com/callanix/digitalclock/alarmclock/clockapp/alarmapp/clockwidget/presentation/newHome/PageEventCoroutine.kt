package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

import app.extensions.Extensions
import homeactions.FourthTargetImageClick

class PageEventCoroutine (private val fragment: NewHomeFragment) {
    suspend fun invokeSuspend() {
        // Passes 3 here, while the observer registration passes 0.
        Extensions.runSafe(fragment, FourthTargetImageClick(3, fragment))
    }
}
