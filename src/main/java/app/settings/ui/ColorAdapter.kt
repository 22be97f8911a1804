/*
 * Lists color choices given as color strings, paints each row with its color and marks the row
 * whose string equals settings.bgcolor. updateSettings swaps in new settings and rebinds all rows.
 * A tap goes through ColorClickListener, which shows that row's mark at once and reports the
 * position and string through onColorSelected.
 */
package app.settings.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorItemBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import app.extensions.setOnClickWithView

class ColorAdapter : ListAdapter<String, RecyclerView.ViewHolder>(ColorDiffCallback) {

    var settings = SettingHelper()
    var onColorSelected: ((Int, String) -> Unit)? = null

    inner class ColorViewHolder(val binding: ColorItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun updateSettings(ob: SettingHelper) {
        this.settings = ob
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ColorViewHolder(ColorItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ColorViewHolder
        val item = getItem(position)

        val binding = holder.binding
        try {
            // Color.parseColor throws on a string it cannot parse, and the catch then paints the
            // row with R.color.color1 instead.
            binding.rootlayout?.setBackgroundColor(Color.parseColor(item))
        } catch (e: Exception) {
            binding.rootlayout?.setBackgroundColor(
                ContextCompat.getColor(binding.rootlayout.context, R.color.color1)
            )
        }
        // This is an exact, case-sensitive string match, so "#FFFFFF" and "#ffffff" count as
        // different colors.
        if (item == settings.bgcolor) {
            binding.selectedIcon.visibility = View.VISIBLE
        } else {
            binding.selectedIcon.visibility = View.GONE
        }
        // The bind-time position and item are captured in the listener. The listener is replaced
        // on each rebind, which keeps them current.
        binding.rootlayout.setOnClickWithView(ColorClickListener(binding, this, position, item))

    }

    /**
     * Color strings are compared by value for both identity and contents, so a repeated string
     * counts as the same item.
     */
    object ColorDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
    }
}
