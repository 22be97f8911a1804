/*
 * Replaces the fragment's sound list with the given list and moves the selected sound to the
 * front. Any other entry with the same title is dropped. The result is then handed to the
 * fragment's adapter. The fragment's list and adapter are changed in place.
 */
package alarm.coroutines

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import kotlinx.coroutines.CoroutineScope

class SoundListUpdateCoroutine(private val fragment: AddAlarmFragment, private val list: ArrayList<AlarmSound>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.sounds.clear()
        fragment.sounds.addAll(list)
        // Keeps every sound whose title differs from the selected one, in the order given, so
        // copies of the selected title are left out.
        val uniqueSounds = ArrayList<AlarmSound>()
        fragment.sounds.forEach { sound ->
            if (sound.title != fragment.selectedSound?.title) {
                uniqueSounds.add(sound)
            }
        }
        // Put the selected sound first, followed by all the others.
        val filtered = uniqueSounds.none { it.title == fragment.selectedSound?.title }
        if (filtered) {
            fragment.sounds.clear()
            // Example: list A, B, C with B selected becomes B, A, C. This line throws if no sound
            // is selected.
            fragment.sounds.add(fragment.selectedSound!!)
            fragment.sounds.addAll(uniqueSounds)
        }
        // The full data-set change after the submit makes every row rebind to the reordered list.
        fragment.soundAdapter?.submitList(fragment.sounds)
        fragment.soundAdapter?.notifyDataSetChanged()
    }
}
