package timehome

import app.extensions.canScheduleExactAlarms
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment

/**
 * Result of TimeHomeFragment's notification permission request, before a new alarm is added:
 * granted goes on to the new alarm when exact alarms may be scheduled, and to the settings dialog
 * when they may not. A denied result does nothing.
 */
class TimeHomeCallback(private val fragment: TimeHomeFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) return
        if (fragment.requireActivity().canScheduleExactAlarms()) {
            fragment.addNewAlarm()
        } else {
            fragment.showPermissionDialog()
        }
    }
}
