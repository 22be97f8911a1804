/*
 * Lists background choices, each an Int loaded with Glide, and outlines the row whose index
 * matches settings.selectedBg. Setting selectedPos or calling updateSettings swaps in new settings
 * and rebinds every row, and onBindViewHolder reads those settings to pick each row's background
 * drawable. Row 0 is drawn in its own card and image view, apart from all other rows. Taps are
 * passed out through onItemClick with the holder's current adapter position, and the adapter does
 * not change selectedPos on its own, so the caller must set it for the outline to move.
 */
package app.settings.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BackgroundItemBinding
import app.extensions.isAndroid7OrLower
import app.extensions.setOnClickWithView
import com.bumptech.glide.Glide
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

/**
 * Items are Ints handed straight to Glide's load, which treats an Int as a resource id.
 * IntDiffCallback compares them by value.
 */
class BackgroundStyleAdapter : ListAdapter<Int, RecyclerView.ViewHolder>(IntDiffCallback) {

    /**
     * Only selectedBg is read from these settings, during binding. It is replaced as a whole
     * object and never changed in place.
     */
    var settings = SettingHelper()
    /**
     * Receives the tapped row's adapter position; it stays null until the host assigns it, and
     * taps are then ignored.
     */
    var onItemClick: ((position: Int) -> Unit)? = null

    /**
     * The highlighted background: setting it marks that position as selected and redraws.
     */
    var selectedPos: Int = -1
        set(value) {
            // The backing field is stored first so that reading selectedPos gives the new value
            // even while the redraw below is running.
            field = value
            // A copy with only selectedBg changed is passed on, so the other setting fields keep
            // their values. For example, setting selectedPos = 3 makes row 3 the outlined row
            // after the rebind.
            updateSettings(settings.copy(selectedBg = value))
        }

    class BackgroundViewHolder(val binding: BackgroundItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }


    /**
     * Replaces the settings and redraws every row, because a change of selection affects two rows,
     * the old one and the new one. Binding reads these settings, so they must be set before the
     * redraw.
     */
    fun updateSettings(ob: SettingHelper) {
        this.settings = ob
        // A full rebind is used rather than a list diff, since the list of Ints itself has not
        // changed and DiffUtil would find nothing to update.
        notifyDataSetChanged()
    }

    /**
     * A single view holder type serves all rows. The row-0 and other layouts are switched inside
     * one inflated item by toggling visibility.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The item is inflated with attachToRoot false, because RecyclerView attaches the view
        // itself.
        val binding = BackgroundItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.selected_bgstyle_item, parent, false)
        )
        return BackgroundViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns BackgroundViewHolder.
        val holder = holder as BackgroundViewHolder
        val item = getItem(position)

        val binding = holder.binding
        // Row 0 shows bgCard2 and hides bgCard, while every other row does the opposite. Both are
        // set each time because the holders are recycled between the two kinds of row.
        if (position == 0) {
            Log.e("TAG", "bindData: 455545")
            binding.bgCard?.visibility = View.GONE
            binding.bgCard2?.visibility = View.VISIBLE

            try {
                // Glide loads the Int item as a drawable resource into the row-0 image.
                Glide.with(binding.imageView677.context).load(item).into(binding.imageView677)

                // The position is read when the tap happens, not captured at bind time, so it
                // follows the row if it moves. It can be RecyclerView.NO_POSITION (-1) once the
                // holder has left the adapter.
                binding.imageView677.setOnClickWithView {
                    onItemClick?.invoke(holder.adapterPosition)
                }

                // The selection is compared as a string against each position written as text.
                val bgNameId = settings.selectedBg.toString()
                // If this string is empty, binding stops here and the recycled view keeps whatever
                // background it had from its last bind.
                if (bgNameId == "") return

                // holder.position is the layout position. Row 0 is outlined only when selectedBg
                // is 0.
                if (bgNameId == "0" && holder.position == 0) {
                    // On Android 7 or lower a separate drawable is used for the selected state.
                    if (isAndroid7OrLower()) {
                        binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                    } else {
                        binding.backgroundLayout.setBackgroundResource(R.drawable.nobg_selected)
                    }
                } else {
                    // Any other selection gives row 0 the unselected style, so it is reset when
                    // the selection moves away from it.
                    binding.backgroundLayout.setBackgroundResource(R.drawable.unselectstyle_bg)
                }
            } catch (_: Exception) {
            }

        } else {
            // This is the opposite of the row-0 visibility, so a holder recycled from row 0 shows
            // the right card.
            binding.bgCard?.visibility = View.VISIBLE
            binding.bgCard2?.visibility = View.GONE

            try {
                // Glide loads the Int resource into the image view used by the other rows.
                Glide.with(binding.imageView5.context).load(item).into(binding.imageView5)

                // This reports the current adapter position at tap time, the same as in the row-0
                // branch.
                binding.imageView5.setOnClickWithView {
                    onItemClick?.invoke(holder.adapterPosition)
                }

                val bgNameId = settings.selectedBg.toString()
                // The extra image is hidden on every non-zero row before the selection check, so
                // it never stays visible from an earlier bind.
                binding.imageView6.visibility = View.GONE
                Log.e("TAG", "bindData: 765  " + bgNameId + "   " + holder.position)
                // As in the row-0 branch, an empty string leaves this row's previous background
                // untouched.
                if (bgNameId == "") return

                // The selected row is the one whose position equals selectedBg. Only positions 0
                // through 24 have a case, so a row at position 25 or later takes the else branch
                // even when it is selected.
                when {
                    // Every matching case picks the same pair of drawables: versionhuawi_bg on
                    // Android 7 or lower, otherwise rounded_bold_bg.
                    bgNameId == "0" && holder.position == 0 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    // Example: with selectedBg 1, the row at position 1 gets rounded_bold_bg on
                    // Android 8 and above, and the row at position 2 falls through to image_bg.
                    bgNameId == "1" && holder.position == 1 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "2" && holder.position == 2 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "3" && holder.position == 3 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "4" && holder.position == 4 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "5" && holder.position == 5 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "6" && holder.position == 6 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "7" && holder.position == 7 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "8" && holder.position == 8 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "9" && holder.position == 9 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    // From here the cases cover two-digit indexes and are matched as whole
                    // strings, so "10" matches only position 10, not position 1.
                    bgNameId == "10" && holder.position == 10 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "11" && holder.position == 11 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "12" && holder.position == 12 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "13" && holder.position == 13 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "14" && holder.position == 14 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "15" && holder.position == 15 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "16" && holder.position == 16 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "17" && holder.position == 17 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "18" && holder.position == 18 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "19" && holder.position == 19 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "20" && holder.position == 20 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "21" && holder.position == 21 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "22" && holder.position == 22 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    bgNameId == "23" && holder.position == 23 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    // This is the last index with a highlight case.
                    bgNameId == "24" && holder.position == 24 -> {
                        if (isAndroid7OrLower()) {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.versionhuawi_bg)
                        } else {
                            binding.backgroundLayout.setBackgroundResource(R.drawable.rounded_bold_bg)
                        }
                    }

                    else -> {
                        Log.e("TAG", "bindData: 0990090 7898978978    ")
                        binding.backgroundLayout.setBackgroundResource(R.drawable.image_bg)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * One object compares by value for both item identity and contents, so two equal Ints in the
     * list count as the same item.
     */
    object IntDiffCallback : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
    }
}
