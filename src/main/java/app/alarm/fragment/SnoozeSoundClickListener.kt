/*
 * Handles a click on a snooze option row: it moves the selection to that row, or reports an empty
 * SnoozeOption when the row was already selected.
 */
package app.alarm.fragment

import android.view.View
import app.binding.SnoozeItemLayoutBinding
import app.model.SnoozeOption
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R

class SnoozeSoundClickListener(
    private val item: SnoozeOption,
    private val adapter: SnoozeSoundAdapter,
    private val binding: SnoozeItemLayoutBinding,
    private val position: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (!item.isSelected) {
            // Clears the old row's flag and rebinds it before selectedPosition moves here;
            // currentList must hold an item at selectedPosition.
            adapter.currentList[adapter.selectedPosition].isSelected = false
            item.isSelected = true
            binding.soundroot.background =
                binding.soundroot.context.resources.getDrawable(R.drawable.selected_sound_bg)
            binding.imageView19.visibility = View.VISIBLE
            adapter.onSoundSelected.invoke(item)
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = position
        } else {
            // The row's flag and styling stay as they are; only the callback gets a default
            // SnoozeOption.
            adapter.onSoundSelected.invoke(SnoozeOption())
        }
    }
}
