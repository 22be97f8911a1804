/*
 * Shows a list of strings as text rows, one string per row. Rows are compared by string equality,
 * so equal strings count as the same item and as unchanged content.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpinnerItemBinding
import app.extensions.setOnClickWithView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

class SpinnerAdapter : ListAdapter<String, SpinnerAdapter.SpinnerViewHolder>(SpinnerDiffCallback) {
    /**
     * The bind code here does not read this helper.
     */
    var settingHelper: SettingHelper = SettingHelper()

    inner class SpinnerViewHolder(val binding: SpinnerItemBinding) : RecyclerView.ViewHolder(binding.root)

    object SpinnerDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: SpinnerViewHolder, position: Int) {
        // Fetches by the bound position, which stays valid while an update is pending.
        val data = getItem(position)
        // Each row shows its string exactly as given.
        holder.binding.spinnerText.setText(data)
        holder.itemView.setOnClickWithView {
            // Item clicks have no action here
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpinnerViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = SpinnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpinnerViewHolder(binding)
    }
}
