/*
 * Tears down the home screen's exit state, then runs the exit action. A child async in the
 * caller's scope resets the clock view model, sets both settings repository modes, disables and
 * hides alarm control, refetches alarms and clears loading. Only after await returns is
 * ExitDialogActionHandler(2) passed to runIfActivityAvailable.
 */
package app.newhome.callbacks

import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ExitDialogCoroutine(private val fragment: NewHomeFragment) {
    suspend fun invoke(scope: CoroutineScope) {
        val cleanupJob = scope.async { ExitDialogCleanupCoroutine(fragment).invoke() }
        // await rethrows any cleanup failure, and the handler step is then skipped.
        cleanupJob.await()

        try {
            fragment.runIfActivityAvailable(ExitDialogActionHandler(2, fragment))
        } catch (e: Exception) { }
    }

    class ExitDialogCleanupCoroutine(private val fragment: NewHomeFragment) {
        operator fun invoke() {
            fragment.clockViewModel.reset()
            fragment.settingViewModel.settingRepository.previewMode = ""
            fragment.settingViewModel.settingRepository.savedMode = "saved"
            fragment.alarmControlViewModel.setAlarmEnabled(false)
            fragment.alarmControlViewModel.setPopupVisible(visible = false)
            fragment.alarmControlViewModel.fetchAlarms()
            fragment.alarmControlViewModel.setLoading(false)
        }
    }

}
