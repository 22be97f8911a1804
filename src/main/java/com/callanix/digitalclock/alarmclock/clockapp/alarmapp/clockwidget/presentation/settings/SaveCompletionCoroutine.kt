/*
 * A save step run as a suspend lambda on a coroutine scope. It marks the repository as saved with
 * preview cleared, saves the settings, then reports success to any registered callback.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import app.extensions.boolCallbackH
import kotlinx.coroutines.CoroutineScope

class SaveCompletionCoroutine(private val fragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.settingsViewModel.repository.savedMode = "saved"
        fragment.settingsViewModel.repository.previewMode = ""

        fragment.settingsViewModel.saveSettings()

        boolCallbackH?.invoke(true)
    }
}
