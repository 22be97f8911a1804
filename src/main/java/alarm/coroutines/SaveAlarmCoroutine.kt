/*
 * Fills the fragment's defaultAlarm from the add-alarm form, then requests notification permission
 * with a SettingsClickAction that carries that alarm. The work runs in an async block on the given
 * scope, and invoke suspends until it finishes, so any exception from the block reaches the
 * caller.
 */
package alarm.coroutines

import android.util.Log
import app.extensions.requestNotificationPermission
import app.settings.ui.SettingsClickAction
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SaveAlarmCoroutine(
    private val fragment: AddAlarmFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val job = scope.async {
            // An empty label field keeps the alarm's existing label.
            if (fragment.binding?.inputEditText?.text.toString().isNotEmpty()) {
                fragment.defaultAlarm.label = fragment.binding?.inputEditText?.text.toString()
            }
            // selectedSound and its title and uri must be non-null. Otherwise the !! throws
            // NullPointerException and leaves the alarm partly updated.
            fragment.defaultAlarm.alarmSoundTitle = fragment.selectedSound?.title!!
            fragment.defaultAlarm.alarmSoundUri = fragment.selectedSound?.uri!!
            fragment.defaultAlarm.isAlarmEnabled = true
            fragment.defaultAlarm.snoozetime = fragment.binding?.labelText?.text.toString()
            fragment.defaultAlarm.vibrate = fragment.binding?.toggleSwitch!!.isChecked
            val mHour = fragment.binding?.timePicker?.hour
            val mMinute = fragment.binding?.timePicker?.minute

            val ActivityName: String? =
                fragment?.amPm
            Log.e("ActivityName", "clickfun: 5343434  $ActivityName")

            if (fragment.amPm.equals("AM")) {

                // Time is stored as minutes: hour 7 and minute 30 give 7*60+30 = 450.
                fragment.defaultAlarm.alarmTimeInMinutes = (
                    (mHour!! * 60) + mMinute!!
                )
            } else {
                fragment.defaultAlarm.alarmTimeInMinutes = (
                    (mHour!! *60) + mMinute!!
                )
            }
            fragment.activity?.let {
                requestNotificationPermission(it, SettingsClickAction(2, fragment.defaultAlarm, fragment))
            }
        }
        job.await()
    }
}
