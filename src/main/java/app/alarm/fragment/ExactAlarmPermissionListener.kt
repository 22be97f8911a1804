/*
 * Sends the user to the system screen that grants the exact-alarm permission for this app. Before
 * launching through the fragment's permissionLauncher, it closes the dialog and stores the alarm
 * in fragment.selectedAlarm.
 */
package app.alarm.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import kotlin.jvm.internal.Ref

class ExactAlarmPermissionListener(
        private val fragment: SetAlarmFragment,
        private val alarm: AlarmHelper,
        private val dialog: Ref.ObjectRef<AlertDialog?>,
        private val intentData: String?
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            // Set before the launch, so the alarm is already in place when the launcher's result
            // comes back.
            fragment.selectedAlarm = alarm
            dialog.element?.dismiss()
            // Request the exact alarm permission
            val exactAlarmPermissionIntent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            // With the scheme passed in by DialogClickListener, this rebuilds a package URI naming
            // this app, so the settings screen opens for it.
            exactAlarmPermissionIntent.setData(
                Uri.fromParts(
                    intentData, fragment.requireActivity().packageName, null
                )
            )
            fragment.permissionLauncher.launch(exactAlarmPermissionIntent)

        }
    }
