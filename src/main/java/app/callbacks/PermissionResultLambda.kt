/*
 * Handles two permission-result callbacks chosen by kind. Kind 0 pops the navigation back stack
 * and, if that throws, restarts MainActivity in a cleared task with a "changelang" extra. Other
 * kinds act only when the permission was granted: with exact alarms allowed, the alarm is saved,
 * its alarm clock, notification and ringtone are cleared, it is rescheduled only when enabled, and
 * the list is redrawn; without that ability the alarm goes back to onAlarmSelected.
 */
package app.callbacks

import android.content.Intent
import android.util.Log
import androidx.navigation.NavController
import app.extensions.cancelAlarmClock
import app.extensions.canScheduleExactAlarms
import app.extensions.cancelNotification
import app.extensions.scheduleRepeatingAlarm
import app.extensions.stopRingtone
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.core.bases.BaseApp
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import kotlin.jvm.internal.Ref

class PermissionResultLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val navRef = first as Ref.ObjectRef<*>
                val context = second as MainActivity
                val successful = p1 as Boolean

                try {
                    Log.e("ActivityName", "callbackListener: 3435533   434543   ${navRef.element}")
                    (navRef.element as NavController).popBackStack()
                } catch (e: Exception) {
                    // Fall back to restarting the main screen when navigation fails
                    val intent = Intent(BaseApp.mInstance, MainActivity::class.java)
                    // The extra and the cleared-task flags make MainActivity start fresh as the
                    // only activity in its task.
                    intent.putExtra("changelang", "yes")
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                return Unit
            }
            else -> {
                val fragment = first as SetAlarmFragment
                val alarm = second as AlarmHelper
                val isGranted = p1 as Boolean

                // A denied permission does nothing.
                if (isGranted) {
                    // A fragment that is detached when this runs skips the update.
                    if (fragment.activity?.let { it.canScheduleExactAlarms() } ?: return){
                        Log.e(fragment.logTag, "onPermissionGranted: 34334344  ${alarm.isAlarmEnabled}")
                        // The alarm is saved first, whether enabled or not, before the system
                        // alarm state is changed.
                        fragment.sharedViewModel.updateAlarm(alarm)
                        if (alarm.isAlarmEnabled) {
                            // The existing alarm is cancelled before it is scheduled again; each
                            // safe call skips its step when activity is null.
                            fragment.activity?.let { it.cancelAlarmClock(alarm) }
                            fragment.activity?.let { it.scheduleRepeatingAlarm(alarm, fragment.requireContext()) }
                            fragment.activity?.let { it.cancelNotification(alarm.id) }
                            fragment.activity?.let { it.stopRingtone() }
                            // notifyDataSetChanged redraws the whole list rather than one row.
                            fragment.alarmAdapter.notifyDataSetChanged()
                        } else {


                            // A disabled alarm gets the same cleanup but is not scheduled again.
                            fragment.activity?.let { it.cancelAlarmClock(alarm) }
                            fragment.activity?.let { it.cancelNotification(alarm.id) }
                            fragment.activity?.let { it.stopRingtone() }
                            fragment.alarmAdapter.notifyDataSetChanged()
                        }
                    }else{
                        // Without exact-alarm scheduling the alarm is passed back to
                        // onAlarmSelected instead of being saved.
                        fragment.onAlarmSelected(alarm)
                    }
                }

                return Unit
            }
        }
    }
}
