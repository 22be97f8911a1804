/*
 * Runs the same save-and-report steps as the plain save path, but sets the modes through view
 * model setters.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import extensions.boolCallbackH

suspend fun SettingsFragment.SecondSaveCompletionCoroutine() {
    settingViewModel().setSavedMode("saved")
    settingViewModel().setPreviewMode("")

    settingViewModel().saveSettings()

    boolCallbackH?.invoke(true)
}
