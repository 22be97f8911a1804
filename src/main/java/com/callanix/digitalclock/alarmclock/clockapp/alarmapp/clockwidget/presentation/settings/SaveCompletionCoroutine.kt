package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import extensions.boolCallbackH

/**
 * Marks settings saved with preview cleared, saves, then reports true to the callback.
 */
suspend fun SettingsFragment.SaveCompletionCoroutine() {
    settingViewModel().setSavedMode("saved")
    settingViewModel().setPreviewMode("")

    settingViewModel().saveSettings()

    boolCallbackH?.invoke(true)
}
