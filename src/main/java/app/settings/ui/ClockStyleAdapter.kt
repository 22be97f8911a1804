/*
 * Shows clock-style images in a list and highlights the row whose position matches
 * settingHelper.selectedTem. Each Int item is loaded into the row's image with Glide. A tap
 * reports the row's adapter position through onItemClick, and the highlight changes only after
 * selectedPos is set or updateSettingHelper swaps in a new helper. Both paths redraw every row.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectedViewstyleItemsettingBinding
import app.extensions.setOnClickWithView
import com.bumptech.glide.Glide
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

class ClockStyleAdapter : ListAdapter<Int, ClockStyleAdapter.ClockStyleViewHolder>(ClockStyleDiffCallback) {
    inner class ClockStyleViewHolder(val binding: SelectedViewstyleItemsettingBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Items are compared by value for both identity and content, so two equal Ints in the list
     * count as the same item.
     */
    object ClockStyleDiffCallback : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Receives the tapped row's adapter position, not the Int item stored in that row.
     */
    var onItemClick: ((Int) -> Unit)? = null
    /**
     * The highlight is read from this object at bind time, so changing its fields directly shows
     * up only after the rows are rebound, for example by notifyDataSetChanged.
     */
    var settingHelper: SettingHelper = SettingHelper()

    /**
     * The highlighted style: setting it marks that position as the selected template and redraws.
     */
    var selectedPos: Int = -1
        set(value) {
            field = value
            // The copy keeps every other field and changes only selectedTem. Setting -1 matches no
            // row in onBindViewHolder, so every row gets the unselected background.
            updateSettingHelper(settingHelper.copy(selectedTem = value))
        }

    override fun onBindViewHolder(holder: ClockStyleViewHolder, position: Int) {
        // Reads by the bound position, the same one the highlight check below uses, since
        // adapterPosition can differ from it while an update is still pending.
        val data = getItem(position)
        val binding = holder.binding
        val imageView = binding.imageView5

        // Glide ties the request to this ImageView, so a recycled row gets the new image.
        Glide.with(imageView.context).load(data).into(imageView)
        binding.imageView5.setOnClickWithView {
            // The position is read when the tap happens, not captured at bind, so it reflects any
            // moves made since then.
            onItemClick?.invoke(holder.adapterPosition)
        }

        // The number is compared as text against "0" to "20". For example, selectedTem 3
        // highlights position 3 and unselects every other row, while 21 or more highlights no row
        // at all.
        val selected = settingHelper.selectedTem.toString()
        // The extra image is hidden on every row, whether or not it is selected.
        binding.imageView6.setVisibility(View.GONE)
        if (selected != "") {
            when {
                selected == "0" && position == 0 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "1" && position == 1 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "2" && position == 2 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "3" && position == 3 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "4" && position == 4 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "5" && position == 5 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "6" && position == 6 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "7" && position == 7 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "8" && position == 8 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "9" && position == 9 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "10" && position == 10 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "11" && position == 11 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "12" && position == 12 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "13" && position == 13 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "14" && position == 14 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "15" && position == 15 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "16" && position == 16 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "17" && position == 17 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "18" && position == 18 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "19" && position == 19 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                selected == "20" && position == 20 -> binding.itemLayout.setBackgroundResource(R.drawable.rounded_bg_clockstyles)
                else -> {
                    // The unselected background has to be set explicitly, because a recycled row
                    // can still carry the highlight from an earlier bind.
                    binding.imageView6.setVisibility(View.GONE)
                    binding.itemLayout.setBackgroundResource(R.drawable.unselectstyle_bg)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClockStyleViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = SelectedViewstyleItemsettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClockStyleViewHolder(binding)
    }

    fun updateSettingHelper(ob: SettingHelper) {
        settingHelper = ob
        // Every row is rebound, because a change of selection affects both the old and the new
        // highlighted row.
        notifyDataSetChanged()
    }
}
