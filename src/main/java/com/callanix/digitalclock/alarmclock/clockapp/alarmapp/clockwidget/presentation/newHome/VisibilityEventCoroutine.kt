package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

import android.util.Log
import app.extensions.Extensions
import homeactions.FirstTargetTextClick

class VisibilityEventCoroutine (private val value: Boolean?, private val fragment: NewHomeFragment) {
    suspend fun invokeSuspend() {
        // The value is only logged. The action does not receive it.
        Log.e("ActivityName", "initobserver: 5676656  12  $value")
        Extensions.runSafe(fragment, FirstTargetTextClick(3, fragment))
    }
}
