/*
 * Cancels the scheduled system alarm for one helper through the fragment's activity. If the
 * fragment has no activity, it does nothing.
 */
package app.alarm.fragment

import app.extensions.cancelAlarmClock
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment

internal class DeleteAlarmAction(
    private val fragment: SetAlarmFragment,
    private val helper: AlarmHelper
) {
    operator fun invoke() {
        fragment.activity?.cancelAlarmClock(helper)
    }
}
