/*
 * Wraps one call: hands NewHomeEventHandler, built with 2 and the fragment, to the fragment's
 * runIfActivityAvailable.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

import app.extensions.runIfActivityAvailable
import app.newhome.callbacks.NewHomeEventHandler

class SelectionEventCoroutine (private val fragment: NewHomeFragment) {
    suspend fun invokeSuspend() {
        fragment.runIfActivityAvailable(NewHomeEventHandler(2, fragment))
    }
}
