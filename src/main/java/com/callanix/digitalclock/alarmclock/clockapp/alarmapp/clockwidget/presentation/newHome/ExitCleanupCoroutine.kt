package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

import kotlinx.coroutines.CoroutineScope

/**
 * Clears editing, selection and deletion state, and marks settings as saved.
 */
class ExitCleanupCoroutine (private val fragment: NewHomeFragment) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        fragment.analyticsViewModel.refresh()
        fragment.settingViewModel.repository.pendingValue = ""
        fragment.settingViewModel.repository.saveStatus = "saved"
        fragment.homeViewModel.setEditing(false)
        fragment.homeViewModel.setSelecting(false)
        fragment.homeViewModel.clearSelection()
        fragment.homeViewModel.setDeleting(false)
    }
}
