/*
 * Wraps this fragment in a ClickActionHandler and hands it to runIfActivityAvailable.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import app.home.callbacks.ClickActionHandler
import extensions.runIfActivityAvailable

suspend fun SettingsFragment.SettingsActionCoroutine(){
    runIfActivityAvailable(ClickActionHandler(3, this))
}
