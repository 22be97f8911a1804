/*
 * Logs the Boolean it was built with, which may be null. It then hands NewHomeActionListener,
 * built with 3 and the fragment, to runIfActivityAvailable.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

import android.util.Log
import app.extensions.runIfActivityAvailable
import app.newhome.callbacks.NewHomeActionListener

class VisibilityEventCoroutine (private val value: Boolean?, private val fragment: NewHomeFragment) {
    suspend fun invokeSuspend() {
        Log.e("ActivityName", "initobserver: 5676656  12  $value")
        fragment.runIfActivityAvailable(NewHomeActionListener(3, fragment))
    }
}
