/*
 * Wraps one call: hands BrightnessRestorer, built with 3 and the fragment, to the fragment's
 * runIfActivityAvailable.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

import app.extensions.runIfActivityAvailable
import app.newhome.callbacks.BrightnessRestorer

class PageEventCoroutine (private val fragment: NewHomeFragment) {
    suspend fun invokeSuspend() {
        fragment.runIfActivityAvailable(BrightnessRestorer(3, fragment))
    }
}
