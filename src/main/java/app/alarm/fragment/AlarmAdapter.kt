/*
 * Shows alarms in a RecyclerView, one row per AlarmHelper, and reports row taps, switch toggles
 * and delete taps to the owner through three nullable callbacks. AlarmDiffCallback lets
 * ListAdapter work out row changes from each item's id and full equality. onBindViewHolder fills
 * the time, AM/PM marker, label and repeat days, colours the row by the enabled flag, and wires
 * each click handler afresh for the item at that position. Before a toggle is reported, the switch
 * handler checks the notification permission and exact-alarm scheduling, and opens delationDailog
 * when exact alarms are not allowed.
 */
package app.alarm.fragment

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.canScheduleExactAlarms
import app.extensions.formatClockTimeSimple
import app.extensions.setOnClickWithView
import bindings.AlarmItemBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AlarmAdapter() :
    ListAdapter<AlarmHelper, RecyclerView.ViewHolder>(AlarmDiffCallback) {

    /**
     * Shared by all rows. It is set false when a delete tap is handled and set back to true 300 ms
     * later on the main thread, so further delete taps on any row within that window are ignored.
     */
    private var clickEnabled = true

    /**
     * Each callback is optional. While one is null, its tap does nothing beyond the adapter's own
     * changes to the switch.
     */
    var onAlarmToggled: ((AlarmHelper) -> Unit)? = null
    var onItemClicked: ((AlarmHelper) -> Unit)? = null
    var onAlarmDeleted: ((AlarmHelper, ConstraintLayout) -> Unit)? = null

    /**
     * Rows match by id. A matching row is redrawn only when equals reports a difference.
     */
    object AlarmDiffCallback : DiffUtil.ItemCallback<AlarmHelper>() {
        override fun areItemsTheSame(oldItem: AlarmHelper, newItem: AlarmHelper) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AlarmHelper, newItem: AlarmHelper) =
            oldItem == newItem
    }

    inner class AlarmViewHolder(
        val binding: AlarmItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)


    // Create the new ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = AlarmItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlarmViewHolder(binding)


    }


    // Bind the data to the ViewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val alarmViewHolder = holder as AlarmViewHolder
        val alarent = getItem(position) as AlarmHelper
        // Both branches set the switch and every text colour, so a recycled row never keeps the
        // previous item's look.
        if (alarent.isAlarmEnabled) {
            alarmViewHolder.binding.alarmtime.setTextColor(holder.itemView.context.resources.getColor(R.color.white))
            alarmViewHolder.binding.ampmFormat.setTextColor(holder.itemView.context.resources.getColor(R.color.white))
            alarmViewHolder.binding.alarmdays.setTextColor(holder.itemView.context.resources.getColor(R.color.skyblue))
            alarmViewHolder.binding.morningTim.setTextColor(holder.itemView.context.resources.getColor(R.color.white))
            alarmViewHolder.binding.alarmcheckbox.isChecked = true

        } else {
            alarmViewHolder.binding.alarmtime.setTextColor(holder.itemView.context.resources.getColor(R.color.alarmin2))
            alarmViewHolder.binding.ampmFormat.setTextColor(holder.itemView.context.resources.getColor(R.color.alarminactive))
            alarmViewHolder.binding.alarmdays.setTextColor(holder.itemView.context.resources.getColor(R.color.alarminactive))
            alarmViewHolder.binding.morningTim.setTextColor(holder.itemView.context.resources.getColor(R.color.alarminactive))
            alarmViewHolder.binding.alarmcheckbox.isChecked = false
        }

        // content is a nullable binding field, and the !! throws NullPointerException when it is
        // null.
        alarmViewHolder.binding.deleteAction.setOnClickWithView {
            if (clickEnabled) {
                clickEnabled = false
                onAlarmDeleted?.invoke(alarent, alarmViewHolder.binding.content!!)
                CoroutineScope(Dispatchers.Main).launch {
                    delay(300)
                    clickEnabled = true
                }
            }
        }

        val alarmBinding = alarmViewHolder.binding
        alarmBinding.alarmtime.run {
            // The item stores minutes from midnight, but the formatter takes seconds, so 450
            // minutes becomes 27000 s.
            text = context.formatClockTimeSimple(alarent.alarmTimeInMinutes * 60)
        }



        // Returns an empty marker on a 24-hour clock. Otherwise the hour decides: 27000 s gives
        // hour 7, so the a.m. string, and 50400 s gives hour 14, so p.m.
        fun formatAmPmStr(context: Context, secondsFromMidnight: Int): String {

            val is24HourFormat = DateFormat.is24HourFormat(context)
            val hour = secondsFromMidnight / 3600 % 24
            val minute = secondsFromMidnight / 60 % 60
            val second = secondsFromMidnight % 60
            return if (is24HourFormat) {
                ""
            } else {

                if (hour < 12) {

                    context.getString(R.string.a_m)

                } else {
                    context.getString(R.string.p_m)
                }
            }
        }


        fun toUpperCase(str: String): String {
            return str.uppercase()
        }
        alarmViewHolder.binding.ampmFormat.text =  toUpperCase(formatAmPmStr(alarmBinding.alarmtime.context, alarent.alarmTimeInMinutes * 60))
        alarmViewHolder.binding.morningTim.text = "${alarent.label}"



        val isChecked = alarent.isAlarmEnabled
        alarmBinding.alarmcheckbox.isChecked = isChecked
        // The negative markers and 127 are matched first. 127 is the sum of all seven bits below
        // (1+2+4+8+16+32+64), so it reads as every day instead of seven names.
        fun formatDays(context: Context, day: Int): String {
            return when (day) {
                -2 -> context.getString(R.string.tomorrow)
                -1 -> context.getString(R.string.today)
                127 -> context.getString(R.string.every_day)
                else -> {

                    // One bit per weekday, in the order of week_days_short
                    val daysOfWeek = listOf(
                        1,
                        2,
                        4,
                        8,
                        16,
                        32,
                        64
                    )


                    val daysOfWeekName = context.resources.getStringArray(R.array.week_days_short)
                        .toMutableList()

                    var repeatedDaysStr = ""

                    // Each set bit adds the name at the same index followed by ", ". For example,
                    // days 5 has bits 1 and 4, so the first and third names are added.
                    daysOfWeek.forEachIndexed { index, d ->
                        if (day and d != 0) {
                            repeatedDaysStr += "${daysOfWeekName[index]}, "
                        }

                    }

                    // trim drops the final space, then trimEnd drops the trailing comma. A value
                    // with no bits set gives an empty string.
                    repeatedDaysStr.trim().trimEnd(',')

                }


            }
        }
        alarmViewHolder.binding.alarmdays.text =
            formatDays(alarmBinding.alarmtime.context, alarent.days)








        // The row reports the item captured at bind time, so a recycled row reports its new item
        // only after rebinding.
        holder.itemView.setOnClickWithView {
            onItemClicked?.invoke(alarent)
        }


        alarmBinding.alarmcheckbox.setOnClickWithView {

            val context = alarmBinding.root.context


            // Without the notification permission, toggle2 forces the switch off and still reports
            // the item to the owner.
            val hasPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED

            if (hasPermission) {


                val context = alarmBinding.alarmcheckbox.context
                // When exact alarms are allowed, the switch is set to the opposite of the item's
                // current flag before the owner is called.
                if (context.canScheduleExactAlarms()) {

                    // The box shows the new state; the owner flips the item's flag itself when it
                    // schedules or cancels the alarm.
                    if (alarent.isAlarmEnabled) {
                        alarmBinding.alarmcheckbox.isChecked = false
                        onAlarmToggled?.invoke(alarent)

                    } else {
                        alarmBinding.alarmcheckbox.isChecked = true
                        notifyDataSetChanged()
                        onAlarmToggled?.invoke(alarent)

                    }
                } else {
                    // When exact alarms are not allowed, the switch stays off and the dialog gets
                    // a package: URI naming this app for the settings screen.
                    alarmBinding.alarmcheckbox.isChecked = false
                    var data = Uri.parse("package:${alarmBinding.root.context.packageName}")

                    delationDailog(data, alarmViewHolder)

                }


            } else {
                toggle2(alarmBinding, alarent)
            }
        }


        // switchlayout may be absent from the binding. When it is present, tapping it runs the
        // switch's own click handler, permission checks included.
        if (alarmViewHolder.binding.switchlayout != null) {
            (alarmViewHolder.binding.switchlayout).setOnClickWithView {
                alarmViewHolder.binding.alarmcheckbox.performClick()
            }
        }


    }


    private fun toggle2(binding: AlarmItemBinding, alarent: AlarmHelper) {
        binding.alarmcheckbox.isChecked = false
        onAlarmToggled?.invoke(alarent)
    }

    /**
     * Builds the dialog from the permissiondialog layout. textView15 opens the system exact-alarm
     * settings for data, while textView16 only closes the dialog and leaves the switch off. A view
     * missing from the layout makes its tap do nothing.
     */
    fun delationDailog(
        data: Uri, alarmViewHolder: AlarmViewHolder
    ) {

        val scheme = data.scheme
        val root = alarmViewHolder.binding.root
        val dialog1 = AlertDialog.Builder(root.context, R.style.CustomAlertDialog)
        val dialog2 = LayoutInflater.from(root.context).inflate(R.layout.permissiondialog, null)

        dialog1.setView(dialog2)

        val textView15 = dialog2.findViewById<TextView>(R.id.textView15)
        val textView16 = dialog2.findViewById<TextView>(R.id.textView16)

        // The handlers capture this variable, not its value. create() assigns it before show(), so
        // it is set before any tap can arrive.
        var dialog: Dialog? = null

        textView15?.setOnClickWithView {
            dialog?.dismiss()

            alarmViewHolder.itemView.context.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, data))
        }
        textView16?.setOnClickWithView {
            dialog?.dismiss()
            alarmViewHolder.binding.alarmcheckbox.isChecked = false


        }
        dialog = dialog1.create()
        dialog?.show()

    }
}
