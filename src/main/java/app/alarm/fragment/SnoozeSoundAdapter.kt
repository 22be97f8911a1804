/*
 * Lists snooze options in a RecyclerView with one highlighted row, keyed by label. ListAdapter
 * diffs rows with SnoozeSoundDiffCallback. Each bind styles the row from the option's isSelected
 * flag and attaches a SnoozeSoundClickListener holding the option, the adapter, the binding and
 * the position. selectedPosition starts at 0 and is moved by that listener, which also clears the
 * old row's flag and asks for its rebind.
 */
package app.alarm.fragment

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SnoozeItemLayoutBinding
import app.extensions.setOnClickWithView
import app.model.SnoozeOption
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R

class SnoozeSoundAdapter(val onSoundSelected: (SnoozeOption) -> Unit) :
        ListAdapter<SnoozeOption, RecyclerView.ViewHolder>(SnoozeSoundAdapter.SnoozeSoundDiffCallback) {
        var selectedPosition = 0

        object SnoozeSoundDiffCallback : DiffUtil.ItemCallback<SnoozeOption>() {
            /**
             * Compares the option labels, so an option keeps its identity when its selection
             * state changes.
             */
            override fun areItemsTheSame(
                oldItem: SnoozeOption,
                newItem: SnoozeOption
            ): Boolean {
                return oldItem.label == newItem.label
            }

            override fun areContentsTheSame(
                oldItem: SnoozeOption,
                newItem: SnoozeOption
            ): Boolean {
                // If the listener flipped isSelected on a kept instance, old and new items are one
                // object and compare equal, so a rebind comes from the listener's
                // notifyItemChanged.
                return oldItem == newItem
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SnoozeSoundViewHolder(
                SnoozeItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /**
         * There is no try here, so a wrong holder type or a binding error is thrown to
         * RecyclerView.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as SnoozeSoundViewHolder).bind(getItem(position), position)
        }

        inner class SnoozeSoundViewHolder(private val binding: SnoozeItemLayoutBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: SnoozeOption, position: Int) {
                Log.i("TAG", "bindData: 3432  323  ${item.label}")
                binding.alarmSoundTile.text = item.label.toString()
                if (item.isSelected) {
                    binding.soundroot.background =
                        binding.soundroot.context.resources.getDrawable(R.drawable.selected_sound_bg)
                    binding.imageView19.visibility = View.VISIBLE
                    // imageView27 is hidden in both branches.
                    binding.imageView27.visibility = View.GONE
                    binding.notification.setImageResource(R.drawable.notifications_active_black_24dp_1)
                    // The typeface is read from the assets on every bind; bold marks the selected
                    // row.
                    binding.alarmSoundTile.typeface = Typeface.createFromAsset(binding.alarmSoundTile.context.assets, "inter_bold.ttf")
                } else {
                    binding.soundroot.setBackgroundColor(binding.soundroot.context.resources.getColor(R.color.bottomsheet_bg_color))
                    binding.imageView19.visibility = View.GONE
                    binding.imageView27.visibility = View.GONE
                    binding.notification.setImageResource(R.drawable.notification_non_active)
                    binding.alarmSoundTile.typeface = Typeface.createFromAsset(binding.alarmSoundTile.context.assets, "inter_regular.ttf")
                }



                // The listener captures the bound position, which becomes selectedPosition when
                // this row is selected.
                binding.soundroot.setOnClickWithView(
                    SnoozeSoundClickListener(
                        item,
                        this@SnoozeSoundAdapter,
                        binding,
                        position
                    )
                )

            }
        }
    }
