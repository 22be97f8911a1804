/*
 * Handles two add-alarm screen callbacks, chosen by the kind given at construction. Kind 0 casts
 * the argument to View and stops sound preview. Any other kind casts it to a list and takes its
 * second element as the chosen sound. If the argument has the wrong type for the kind, the cast
 * throws ClassCastException.
 */
package alarm.coroutines

import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import app.callbacks.ClockActionHandler
import app.extensions.runIfActivityAvailable
import java.util.ArrayList

class AddAlarmActionHandler(
    private val fragment: AddAlarmFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = when (kind) {
        0 -> invokeCallback0(p1 as View)

        else -> invokeCallbackElse(p1 as ArrayList<*>)
    }

    private fun invokeCallback0(p1: View) {
        fragment.runIfActivityAvailable(ClockActionHandler(fragment, 7))
        try {
            // Any exception from reset or stop is swallowed, so a player in an odd state cannot
            // break the handler.
            fragment.mediaPlayer?.reset()
            fragment.mediaPlayer?.stop()
        } catch (e: Exception) {
            // playback errors are ignored
        }
    }

    private fun invokeCallbackElse(p1: ArrayList<*>) {
        // Index 1 is read only when the list has two or more elements, so a shorter or empty list
        // leaves the selection as it was.
        if (p1.size > 1) {
            fragment.selectedSound = p1[1] as AlarmSound?
            fragment.selectedSound?.isSelected = true
            if (fragment.binding != null) {
                fragment.binding?.valueText?.text = fragment.selectedSound?.title.toString()
            }
        }
    }
}
