/*
 * Hands a ClickActionHandler built with 3 and the settings fragment to runIfActivityAvailable.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import app.extensions.runIfActivityAvailable
import app.home.callbacks.ClickActionHandler

class NavigateCoroutine(private val fragment: SettingsFragment) {
    suspend operator fun invoke() {
        fragment.runIfActivityAvailable(ClickActionHandler(3, fragment))
    }
}
