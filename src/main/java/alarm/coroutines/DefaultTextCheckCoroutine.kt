/*
 * When the value text reads exactly "Default", calls loadRingtoneList with 4 and passes its result
 * to AddAlarmActionHandler(fragment, 1); otherwise it does nothing.
 */
package alarm.coroutines

import app.extensions.loadRingtoneList
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import kotlinx.coroutines.CoroutineScope

class DefaultTextCheckCoroutine(
    private val fragment: AddAlarmFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null binding or null text fails this comparison, so nothing is loaded.
        if (fragment.binding?.valueText?.text == "Default") {
            fragment.activity?.loadRingtoneList(4) { AddAlarmActionHandler(fragment, 1)(it) }
        }
    }
}
