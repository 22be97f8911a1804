/*
 * Resets the host fragment's view-model state before exit, in order: refreshes analytics, clears
 * previewMode, sets savedMode to "saved", disables alarms, then refetches them.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

import kotlinx.coroutines.CoroutineScope

class ExitCleanupCoroutine (private val fragment: NewHomeFragment) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        fragment.analyticsViewModel.refresh()
        fragment.settingViewModel.repository.previewMode = ""
        fragment.settingViewModel.repository.savedMode = "saved"
        fragment.alarmViewModel.setAlarmEnabled(false)
        fragment.alarmViewModel.fetchAlarms()
    }
}
