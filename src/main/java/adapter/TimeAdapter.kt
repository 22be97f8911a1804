/*
 * Shows a list of integers as one RecyclerView column, each row padded to two digits; setItems
 * replaces the whole list and redraws every row.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemTimeBinding
import java.util.Locale

/**
 * One column of the timer picker: its numbers, each shown with two digits.
 */
class TimeAdapter : RecyclerView.Adapter<TimeAdapter.TimeViewHolder>() {

    private val items = ArrayList<Int>()

    class TimeViewHolder(val binding: ItemTimeBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(values: List<Int>) {
        // Copies the values, so later changes to the caller's list reach the adapter only through
        // another setItems call.
        items.clear()
        items.addAll(values)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder =
        TimeViewHolder(ItemTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        // Locale.ENGLISH keeps Latin digits whatever the device locale; %02d turns 7 into "07",
        // while 123 stays "123".
        holder.binding.timeText.text = String.format(Locale.ENGLISH, "%02d", items[position])
    }

    override fun getItemCount(): Int = items.size
}
