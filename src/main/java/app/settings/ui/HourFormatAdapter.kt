/*
 * Shows hour-format labels in a RecyclerView and marks one row as selected. The mark comes from
 * selectedFormat, which is matched against fixed row positions rather than the row text, so rows
 * must stay in the order 12 Hours, 24 Hours, System Default. A tap passes the row position and
 * label to onHourSelected. Assigning selectedFormat does not redraw rows on its own, so the caller
 * has to refresh the adapter afterwards.
 */
package app.settings.ui

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.binding.HourItemBinding
import app.extensions.setOnClickWithView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

class HourFormatAdapter :
    ListAdapter<String, HourFormatAdapter.HourViewHolder>(HourDiffCallback()) {
    private var settingHelper: SettingHelper = SettingHelper()
    var onHourSelected: ((Int, String) -> Unit)? = null
    /**
     * An empty string means no choice has been made yet, and row 0 is then shown as selected.
     */
    var selectedFormat: String = ""
    @SuppressLint("NotifyDataSetChanged")
    fun setSettingHelper(ob: SettingHelper) {
        this.settingHelper = ob;
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourViewHolder {
        val binding: HourItemBinding =
            HourItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HourViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HourViewHolder, position: Int) {
        val item = getItem(position)
        Log.e("TAG", "bindData: 433346  " + settingHelper.hourformat)
        // Each label is tied to one position. For example, "24 Hours" marks only position 1,
        // whatever text that row holds, and an unknown value marks no row.
        if (selectedFormat == "12 Hours" && position == 0) {
            holder.binding.imageView19?.visibility = View.VISIBLE
            holder.binding.rootlayout?.setBackgroundResource(R.drawable.selected_sound_bg)
        } else if (selectedFormat == "24 Hours" && position == 1) {
            holder.binding.imageView19?.visibility = View.VISIBLE
            holder.binding.rootlayout?.setBackgroundResource(R.drawable.selected_sound_bg)
        } else if (selectedFormat == "System Default" && position == 2) {
            holder.binding.imageView19?.visibility = View.VISIBLE
            holder.binding.rootlayout?.setBackgroundResource(R.drawable.selected_sound_bg)
        } else if (selectedFormat == "" && position == 0) {
            holder.binding.imageView19?.visibility = View.VISIBLE
            holder.binding.rootlayout?.setBackgroundResource(R.drawable.selected_sound_bg)
        } else {
            holder.binding.imageView19?.visibility = View.GONE
            holder.binding.rootlayout.setBackgroundColor(holder.binding.rootlayout.context.resources.getColor(R.color.bottomsheet_bg_color))
        }

        holder.binding.timeformat?.text = item

        // The callback receives the position and label captured when this row was bound.
        holder.binding.rootlayout.setOnClickWithView {

            onHourSelected?.invoke(position, item)

        }

    }

    inner class HourViewHolder(val binding: HourItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Both checks compare strings by value, so two equal labels count as the same item and differ
     * in nothing.
     */
    class HourDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

}
