/*
 * Disables the title text, then turns it back on through runDelayed after one second.
 */
package alarm.coroutines

import app.extensions.runDelayed
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import kotlinx.coroutines.CoroutineScope

class DisableButtonCoroutine(
    private val fragment: AddAlarmFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding
        binding?.titleText?.isEnabled = false
        // The delayed action reads fragment.binding again, so it acts on whatever binding exists
        // after 1000 ms, or does nothing if that binding is null.
        runDelayed({ fragment.binding?.titleText?.isEnabled = true }, 1000L)
    }
}
