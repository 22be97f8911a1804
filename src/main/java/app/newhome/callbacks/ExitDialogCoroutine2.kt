/*
 * Tears down the home screen's exit dialog in two stages: a nested reset step restores clock,
 * settings and alarm-edit state, and only after it finishes does the outer step notify the
 * activity and drop the dialog. The outer run is an extension on CoroutineScope, so the reset
 * starts as a child with async and is awaited in order.
 */
package app.newhome.callbacks

import android.util.Log
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ExitDialogCoroutine2(private val fragment: NewHomeFragment) {
    suspend fun CoroutineScope.run() {
        with(fragment) {
            try {
                // Awaiting here keeps the dismissal after the reset. If the awaited work throws,
                // the method returns and the dialog stays as it is.
                this@run.async {
                    ResetStateCoroutine(fragment).run()
                }.await()
            } catch (e: Exception) {
                return
            }
            try {
                Log.e("ActivityName", "exitdilaog: 4455445 1 ")
                if (activity != null) runIfActivityAvailable(
                    ExitActivityCallback(
                        2,
                        this
                    )
                )
                exitDialog?.dismiss()
                exitDialog = null
            } catch (e: Exception) {
            }
        }

    }

    class ResetStateCoroutine(private val fragment: NewHomeFragment) {
        fun run() {
            with(fragment) {
                Log.e("ActivityName", "exitdilaog: 4455445 2 ")
                // One try wraps every step, so the first exception skips all remaining resets,
                // including setLoading(false).
                try {
                    clockViewModel.resetState()
                    runIfActivityAvailable(StopWatchBinding(2, this))
                    settingViewModel.repository.previewMode = ""
                    settingViewModel.repository.savedMode = "saved"
                    alarmEditViewModel.setAlarmEnabled(false)
                    alarmEditViewModel.setSaving(false)
                    alarmEditViewModel.fetchAlarms()
                    alarmEditViewModel.setLoading(false)

                } catch (e: Exception) {
                }
            }

        }
    }

}
