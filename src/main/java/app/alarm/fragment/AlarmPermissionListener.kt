/*
 * Handles the result of a Dexter permission request made for an existing alarm. When all
 * permissions are granted and exact alarms can be scheduled, it flips the helper's enabled flag in
 * place and saves it through the fragment's shared view model. Both directions cancel the system
 * alarm, the notification for the helper's id and the ringtone, then refresh the adapter; only
 * enabling schedules a new repeating alarm. When exact alarms are not allowed, the alarm is passed
 * to the fragment's onAlarmSelected instead, and a permanently denied permission opens the
 * settings dialog.
 */
package app.alarm.fragment

import android.util.Log
import app.extensions.canScheduleExactAlarms
import app.extensions.cancelAlarmClock
import app.extensions.cancelNotification
import app.extensions.runIfActivityAvailable
import app.extensions.scheduleRepeatingAlarm
import app.extensions.stopRingtone
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class AlarmPermissionListener(
    private val fragment: SetAlarmFragment,
    private val helper: AlarmHelper
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        report?.let {
            if (it.areAllPermissionsGranted()) {
                // A detached fragment makes return@let leave the whole let block, so the
                // permanently-denied check below is skipped as well.
                val canSchedule = fragment.activity?.canScheduleExactAlarms() ?: return@let
                if (canSchedule) {
                    Log.e(fragment.TAG, "onPermissionGranted: 34334344  ${helper.isAlarmEnabled}")
                    // This is a toggle. For example, with isAlarmEnabled true the flag becomes
                    // false and the alarm is only cancelled. With false it becomes true and the
                    // alarm is cancelled and then scheduled again.
                    if (helper.isAlarmEnabled) {
                        helper.isAlarmEnabled = false
                        fragment.sharedViewModel.updateAlarm(helper)
                        fragment.activity?.cancelAlarmClock(helper)
                        fragment.activity?.let { activity -> cancelNotification(helper.id, activity) }
                        fragment.activity?.stopRingtone()
                        // The helper object was changed in place, so the whole list is rebound to
                        // show the new enabled flag.
                        fragment.alarmAdapter.notifyDataSetChanged()
                    } else {
                        helper.isAlarmEnabled = true
                        fragment.sharedViewModel.updateAlarm(helper)
                        // The old alarm is cancelled before scheduleRepeatingAlarm runs, so
                        // enabling starts from the same cancelled state as disabling.
                        fragment.activity?.cancelAlarmClock(helper)
                        fragment.activity
                            ?.scheduleRepeatingAlarm(helper, fragment.requireContext())
                        fragment.activity?.let { activity -> cancelNotification(helper.id, activity) }
                        fragment.activity?.stopRingtone()
                        fragment.alarmAdapter.notifyDataSetChanged()
                    }
                } else {
                    // Permissions are granted but exact alarms are not allowed, so the fragment
                    // takes over with this alarm.
                    fragment.onAlarmSelected(helper)
                }
            }
            // This check runs apart from the granted branch, so a report with a permanently denied
            // permission always reaches the settings dialog, provided the fragment still has an
            // activity.
            if (it.isAnyPermissionPermanentlyDenied) {
                fragment.runIfActivityAvailable {
                    showPermissionSettingsDialog(fragment.requireActivity())
                }
            }
        }

    }

    override fun onPermissionRationaleShouldBeShown(
        p0: MutableList<PermissionRequest>?,
        p1: PermissionToken?
    ) {
        // Continuing the token lets Dexter go straight on to the system prompt without showing a
        // rationale first.
        p1?.continuePermissionRequest()
    }
}
