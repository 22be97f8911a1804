/*
 * Shows stopwatch laps in a RecyclerView through ListAdapter, which compares each submitted list
 * with the previous one using LapDiffCallback. View holders are built by inflating item_lap and
 * looking up its three text views one at a time. Binding writes the lap number, diff and total of
 * each LapHelper as text.
 */
package app.stopwatch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLapBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import java.util.Locale

class LapAdapter : ListAdapter<LapHelper, LapAdapter.LapViewHolder>(LapDiffCallback) {

    inner class LapViewHolder(val binding: ItemLapBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LapViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lap, parent, false)
        // Id of the child view looked up last, reported if it is missing
        var missingId = R.id.diffrence
        val diffrence = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.diffrence) as AppCompatTextView?
        if (diffrence != null) {
            missingId = R.id.serialnbr
            val serialnbr = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.serialnbr) as AppCompatTextView?
            if (serialnbr != null) {
                missingId = R.id.total
                val total = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.total) as AppCompatTextView?
                if (total != null) {
                    // The cast requires the root of item_lap to be a ConstraintLayout, otherwise a
                    // ClassCastException is thrown.
                    val binding = ItemLapBinding(view as ConstraintLayout, diffrence, serialnbr, total)
                    return LapViewHolder(binding)
                }
            }
        }
        /**
         * Reached only when a lookup returned null, and missingId holds that view's id; for
         * example, if only total is absent, the message names R.id.total.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: LapViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // Each format call gets no arguments, so it returns its input unchanged when that
            // input has no format specifiers; for example, serialNumber 3 shows as "Lap 3".
            serialnbr.text = "${String.format(Locale.ENGLISH, "Lap ${item.serialNumber}")}"
            diffrence.text = "${String.format(Locale.ENGLISH, item.diff.toString())}"
            total.text = "${String.format(Locale.ENGLISH, item.total.toString())}"
        }
    }

    object LapDiffCallback : DiffUtil.ItemCallback<LapHelper>() {
        override fun areItemsTheSame(oldItem: LapHelper, newItem: LapHelper): Boolean {
            // Identity rests on diff alone, so laps with equal diff values are matched as the same
            // item when two lists are compared.
            return oldItem.diff == newItem.diff
        }

        override fun areContentsTheSame(oldItem: LapHelper, newItem: LapHelper): Boolean {
            // Uses LapHelper's equals to decide whether a matched item has to be rebound.
            return oldItem == newItem
        }
    }
}
