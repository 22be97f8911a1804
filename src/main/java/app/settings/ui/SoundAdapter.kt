/*
 * Lists sound names in a RecyclerView and highlights the row whose text equals selectedSound, or
 * the first row when nothing is selected. Taps report the row position and name through
 * onSoundSelected. The adapter never changes selectedSound itself, so the caller must set it and
 * refresh the list to move the highlight.
 */
package app.settings.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DateItemBinding
import app.extensions.setOnClickWithView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

class SoundAdapter :
    ListAdapter<String, SoundAdapter.SoundViewHolder>(SoundDiffCallback()) {
    private var settingHelper: SettingHelper = SettingHelper()
    var onSoundSelected: ((Int, String) -> Unit)? = null
    /**
     * An empty string means no sound has been chosen, and row 0 is then highlighted.
     */
    var selectedSound: String = ""
    @SuppressLint("NotifyDataSetChanged")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder {
        val binding: DateItemBinding =
            DateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SoundViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.timeformat?.text = item

        // Matching is by text, so if the list held the same name twice, both rows would be
        // highlighted.
        if (selectedSound == item) {
            holder.binding.imageView19?.visibility = View.VISIBLE
            holder.binding.rootlayout?.setBackgroundResource(R.drawable.selected_sound_bg)
        } else {
            // With no selection, row 0 gets the highlight as the default.
            if (selectedSound == "" && position == 0) {
                holder.binding.imageView19?.visibility = View.VISIBLE
                holder.binding.rootlayout?.setBackgroundResource(R.drawable.selected_sound_bg)
            } else {
                // Other rows are reset because recycled holders may still carry an earlier
                // highlight.
                holder.binding.imageView19?.visibility = View.GONE
                holder.binding.rootlayout.setBackgroundColor(holder.binding.rootlayout.context.resources.getColor(R.color.bottomsheet_bg_color))
            }
        }

        holder.binding.rootlayout.setOnClickWithView {

            // The callback receives the position and name captured at bind time.
            onSoundSelected?.invoke(position, item)

        }



    }

    inner class SoundViewHolder(val binding: DateItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Names are compared by value for both identity and contents.
     */
    class SoundDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

}
