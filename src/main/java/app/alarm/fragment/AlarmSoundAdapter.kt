/*
 * Shows alarm sounds in a RecyclerView with one row marked as selected. ListAdapter diffs rows
 * with AlarmSoundDiffCallback. Each bind styles the row from the item's isSelected flag and
 * attaches an AlarmSoundClickListener that holds the item, the adapter, the row binding and its
 * position. That listener flips the flags, calls onSoundSelected and moves selectedPosition, so
 * selection state lives in the AlarmSound objects of currentList.
 */
package app.alarm.fragment

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AlarmSoundItemLayoutBinding
import app.extensions.setOnClickWithView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import java.util.Locale

class AlarmSoundAdapter(val onSoundSelected: (AlarmSound) -> Unit) :
        ListAdapter<AlarmSound, RecyclerView.ViewHolder>(AlarmSoundAdapter.AlarmSoundDiffCallback) {
        /**
         * Index of the last selected row, starting at 0; AlarmSoundClickListener clears that
         * item's flag and rebinds it before storing the clicked position here.
         */
        var selectedPosition = 0

        object AlarmSoundDiffCallback : DiffUtil.ItemCallback<AlarmSound>() {
            /**
             * Matches only the same sound instance.
             */
            override fun areItemsTheSame(
                oldItem: AlarmSound,
                newItem: AlarmSound
            ): Boolean {
                return oldItem === newItem
            }

            override fun areContentsTheSame(
                oldItem: AlarmSound,
                newItem: AlarmSound
            ): Boolean {
                // When the same instance is kept, equality still holds after its isSelected flag
                // changes, so that change alone does not cause a rebind; the click listener's
                // notifyItemChanged does that.
                return oldItem == newItem
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return AlarmSoundViewHolder(AlarmSoundItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Any exception from the cast or the binding is swallowed, leaving the row as it was
            // last bound.
            try {
                (holder as AlarmSoundViewHolder).bind(getItem(position), position)
            } catch (ex: Exception) {

            }

        }

        inner class AlarmSoundViewHolder(private val binding: AlarmSoundItemLayoutBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: AlarmSound, position: Int) {

                try {
                    // The title is passed as an argument, so a '%' in it is shown as is.
                    // Locale.ENGLISH keeps the result independent of device locale.
                    val formattedTitle =
                        String.format(Locale.ENGLISH, "%s", item.title.toString())
                    binding.alarmSoundTile.text =formattedTitle

                } catch (ex: Exception) {
                    // Returning here also skips the styling and listener below, so a recycled row
                    // keeps those from its previous item.
                    return
                }
                try {
                    // Styling follows the item's own flag, not selectedPosition, so a recycled row
                    // is drawn right as long as the flags are kept in step.
                    if (item.isSelected) {
                        binding.soundroot.background =
                            binding.soundroot.context.resources.getDrawable(R.drawable.selected_sound_bg)
                        binding.imageView19.visibility = View.VISIBLE
                        binding.notification.setImageResource(R.drawable.notifications_active_black_24dp_1)
                        // Bold marks the selected row; the font file is read from the assets on
                        // each bind.
                        binding.alarmSoundTile.typeface = Typeface.createFromAsset(binding.alarmSoundTile.context.assets, "inter_bold.ttf")
                    } else {
                        binding.soundroot.setBackgroundColor(binding.soundroot.context.resources.getColor(R.color.bottomsheet_bg_color))
                        binding.imageView19.visibility = View.GONE
                        binding.imageView27.visibility = View.GONE
                        binding.notification.setImageResource(R.drawable.notification_non_active)
                        binding.alarmSoundTile.typeface = Typeface.createFromAsset(binding.alarmSoundTile.context.assets, "inter_regular.ttf")
                    }



                    binding.soundroot.setOnClickWithView(
                        AlarmSoundClickListener(
                            item,
                            this@AlarmSoundAdapter,
                            binding,
                            position
                        )
                    )

                }catch (ex:Exception){

                }

            }
        }
    }
