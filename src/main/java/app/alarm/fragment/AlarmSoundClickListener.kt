/*
 * Toggles the selection of one alarm sound row on click and reports the result through the
 * adapter's onSoundSelected callback.
 */
package app.alarm.fragment

import android.view.View
import app.binding.AlarmSoundItemLayoutBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound

class AlarmSoundClickListener(
    private val item: AlarmSound,
    private val adapter: AlarmSoundAdapter,
    private val binding: AlarmSoundItemLayoutBinding,
    private val position: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Selecting clears the flag of the row at selectedPosition and restyles this row in place;
        // currentList must hold an item at that index, which with the initial 0 means at least one
        // item.
        if (!item.isSelected) {
            adapter.currentList[adapter.selectedPosition].isSelected = false
            item.isSelected = true
            binding.notification.setImageResource(R.drawable.notifications_active_black_24dp_1)

            binding.soundroot.background =
                binding.soundroot.context.resources.getDrawable(R.drawable.selected_sound_bg)
            binding.imageView19.visibility = View.VISIBLE
            adapter.onSoundSelected.invoke(item)  // Notify the selected alarm sound.
            // This runs before selectedPosition moves, so the old row is the one rebound; swapping
            // the two lines would rebind the clicked row instead.
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = position
        } else {
            binding.notification.setImageResource(R.drawable.notification_non_active)

            binding.soundroot.setBackgroundColor(binding.soundroot.context.resources.getColor(R.color.bottomsheet_bg_color))
            item.isSelected = false
            // Deselecting reports a default AlarmSound, and selectedPosition stays where it was.
            val sound = AlarmSound()
            adapter.onSoundSelected.invoke(sound)
            binding.imageView19.visibility = View.GONE
        }
    }
}
