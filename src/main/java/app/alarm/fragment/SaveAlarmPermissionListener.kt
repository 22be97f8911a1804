/*
 * Handles the Dexter permission result when an alarm is saved. If all permissions are granted and
 * exact alarms are allowed, it logs an analytics event, stores the helper as the repository's
 * selectedAlarm and then asks the shared view model to enable it. If exact alarms are not allowed,
 * the helper goes to the fragment's onAlarmSelected. Unlike the toggle listener, it uses the
 * activity passed in its constructor, so the permanently-denied check always runs.
 */
package app.alarm.fragment

import androidx.fragment.app.FragmentActivity
import app.extensions.canScheduleExactAlarms
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class SaveAlarmPermissionListener(
    private val activity: FragmentActivity,
    private val fragment: SetAlarmFragment,
    private val helper: AlarmHelper
) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Continuing the token lets Dexter show the system prompt without a rationale step.
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        report?.let {
            if (it.areAllPermissionsGranted()) {
                    if (activity.canScheduleExactAlarms()){
                        fragment.analyticsViewModel.logEvent("Update_New_Alarm", "AlarmFragment")
                        fragment.sharedViewModel.alarmRepository.selectedAlarm = helper
                        fragment.sharedViewModel.setAlarmEnabled(true)}
                    else {
                        fragment.onAlarmSelected(helper)
                    }
            }
            // This is checked apart from the granted branch; a permanently denied permission opens
            // the settings dialog while the fragment has an activity.
            if (it.isAnyPermissionPermanentlyDenied) {
                fragment.runIfActivityAvailable {
                    showPermissionSettingsDialog(fragment.requireActivity())
                }
            }
        }
    }
}
