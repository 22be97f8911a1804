/*
 * Routes one untyped value to one of three screen actions chosen by kind, casting primary,
 * secondary and value to the types that branch expects. A wrong pairing of kind and arguments
 * throws ClassCastException at the first cast. Kind 1 shows or hides the home tab bar from a
 * Boolean. Kind 2 acts on an exact-alarm permission result by saving and rescheduling or
 * cancelling an alarm. Any other kind dismisses a dialog and opens the app's system settings page.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.extensions.canScheduleExactAlarms
import app.extensions.cancelAlarmClock
import app.extensions.cancelNotification
import app.extensions.scheduleRepeatingAlarm
import app.extensions.showSystemBars
import app.extensions.stopRingtone
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import kotlin.jvm.internal.Ref

/**
 * primary and secondary are untyped, and each branch casts them. Callers must pass kind 1 a
 * NewHomeFragment with an optional Activity, kind 2 a SetAlarmFragment with an AlarmHelper, and
 * any other kind a Ref holding an AlertDialog plus a TimeHomeFragment.
 */
class ActionCallback(
    private val kind: Int,
    private val primary: Any,
    private val secondary: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 ->
                (primary as NewHomeFragment).also { fragment ->
                    val evictList = secondary as Activity?
                    val boolean = value as Boolean
                    // true hides the tab layout; false shows it again and restores the system bars
                    // only when the Activity is non-null.
                    if (boolean) {
                        Log.e("ActivityName", "onViewCreated: 456545  true  ")
                        fragment.binding.tabLayout?.visibility = View.GONE
                    } else {
                        Log.e("ActivityName", "onViewCreated: 456545  ")
                        fragment.binding.tabLayout?.visibility = View.VISIBLE
                        evictList?.let { it.showSystemBars() }
                    }
                }

            2 ->
                (primary as SetAlarmFragment).also { fragment ->
                    val org = secondary as AlarmHelper
                    val boolean = value as Boolean
                    // A false value leaves the alarm and the list untouched.
                    if (boolean) {
                        // A fragment that is detached when this runs skips the update.
                        if (fragment.activity?.let { it.canScheduleExactAlarms() } ?: return) {
                            Log.e(
                                fragment.logTag,
                                "onPermissionGranted: 34334344  ${org.isAlarmEnabled}"
                            )
                            // The alarm is saved through the shared view model before any
                            // scheduling step. Both branches then cancel its alarm clock,
                            // notification and ringtone and refresh the whole list. Only an
                            // enabled alarm is scheduled again, right after its alarm clock is
                            // cancelled.
                            fragment.sharedViewModel.updateAlarm(org)
                            if (org.isAlarmEnabled) {
                                fragment.activity?.let { it.cancelAlarmClock(org) }
                                fragment.activity?.let { it.scheduleRepeatingAlarm(org, fragment.requireContext()) }
                                fragment.activity?.let { it.cancelNotification(org.id) }
                                fragment.activity?.let { it.stopRingtone() }
                                fragment.alarmAdapter.notifyDataSetChanged()
                            } else {
                                fragment.activity?.let { it.cancelAlarmClock(org) }
                                fragment.activity?.let { it.cancelNotification(org.id) }
                                fragment.activity?.let { it.stopRingtone() }
                                fragment.alarmAdapter.notifyDataSetChanged()
                            }
                        } else {
                            // When exact alarms cannot be scheduled, the alarm goes to
                            // onAlarmSelected instead of being saved here.
                            fragment.onAlarmSelected(org)
                        }
                    }
                }

            else ->
                (primary as Ref.ObjectRef<*>).also { ref ->
                    val timeHomeFragment = secondary as TimeHomeFragment
                    val view = value as View
                    (ref.element as AlertDialog?)?.dismiss()
                    // The dialog held in the Ref is dismissed first. Then the system details page
                    // for this package is opened in a new task; with no attached activity only the
                    // dismiss takes effect.
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${timeHomeFragment.activity?.packageName}")
                    )
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    timeHomeFragment.activity?.startActivity(intent)
                }
        }
        return Unit
    }
}
