package alarm.coroutines

import app.callbacks2.ActionCallback
import app.extensions.loadRingtoneList
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import kotlinx.coroutines.CoroutineScope

/**
 * One instance starts a single ringtone load for the fragment; results are delivered through
 * ActionCallback with the given scope.
 */
class BottomSheetDialogCoroutine(private val fragment: AddAlarmFragment) {
    // Returns null when the fragment is no longer attached to an activity.
    fun run(scope: CoroutineScope): Unit? {
        val activity = fragment.activity ?: return null
        // Unit only means the load was requested while an activity was attached.
        activity.loadRingtoneList(4) { ActionCallback(2, scope, fragment)(it) }
        return Unit
    }
}
