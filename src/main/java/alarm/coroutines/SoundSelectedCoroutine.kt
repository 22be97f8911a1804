/*
 * Marks the first sound of a non-empty list as the fragment's selected sound and shows that
 * sound's title in the value text.
 */
package alarm.coroutines

import android.util.Log
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment

class SoundSelectedCoroutine(
    private val sounds: List<AlarmSound>?,
    private val fragment: AddAlarmFragment
) {
    suspend fun run() {
        // A null or empty list leaves the current selection and text unchanged; for a list [A, B],
        // A is selected.
        if (sounds != null && sounds.size > 0) {
            Log.i("ActivityName", "onViewBindingCreated: 34433445  " + sounds[0].uri)
            fragment.selectedSound = sounds[0]
            fragment.selectedSound?.isSelected = true
            fragment.binding?.apply {
                // toString on a null title produces the text "null".
                valueText?.text = fragment.selectedSound?.title.toString()
            }
        }
    }
}
