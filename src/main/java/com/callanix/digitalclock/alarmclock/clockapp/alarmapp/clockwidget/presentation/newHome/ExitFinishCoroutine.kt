/*
 * Runs ExitCleanupCoroutine in a child async of the given scope and awaits it, so cleanup
 * completes before finishAffinity runs and the fragment's exit dialog is dismissed and cleared.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ExitFinishCoroutine (private val fragment: NewHomeFragment) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val job = scope.async {
            ExitCleanupCoroutine(fragment).invokeSuspend(this)
        }
        job.await()
        fragment.requireActivity().finishAffinity()
        fragment.exitDialog?.dismiss()
        fragment.exitDialog = null
    }
}
