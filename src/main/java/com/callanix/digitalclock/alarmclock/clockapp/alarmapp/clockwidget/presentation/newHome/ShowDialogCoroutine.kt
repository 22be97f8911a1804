/*
 * Shows the fragment's exit dialog if one is set; a null exitDialog does nothing.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

class ShowDialogCoroutine (private val fragment: NewHomeFragment) {
    suspend fun invokeSuspend() {
        fragment.exitDialog?.show()
    }
}
