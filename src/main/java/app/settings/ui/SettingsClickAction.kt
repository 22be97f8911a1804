/*
 * Runs one of three actions, chosen by kind. Kind 0 does nothing, kind 1 opens the date-format
 * bottom sheet on a SettingsFragment, and any other kind treats its argument as a permission
 * result and then inserts or updates an alarm. target and payload are cast to the types that kind
 * expects, so a mismatch throws ClassCastException.
 */
package app.settings.ui

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.extensions.showToast
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingsClickAction internal constructor(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // Spinner item click: no action
            }
            1 -> {
                val receiver = target as SettingsFragment
                val soundList = payload as List<String>
                // The flag stops repeated taps from stacking several sheets on top of each other.
                if (!receiver.isDateDialogOpen) {
                    receiver.isDateDialogOpen = true
                    receiver.dateDialog = BottomSheetDialog(receiver.requireContext())
                    receiver.dateDialog?.setContentView(R.layout.bottom_sheet_dialog_date_)
                    val dateRecycler = receiver.dateDialog?.findViewById<RecyclerView>(R.id.dateRec)
                    dateRecycler?.adapter = receiver.soundAdapter
                    // The format currently shown is marked as selected before the list appears.
                    receiver.soundAdapter.selectedSound = receiver.binding.selectedDateFormat?.text.toString()
                    receiver.soundAdapter.notifyDataSetChanged()
                    // The pick handler is installed again on each opening and closes this sheet
                    // through the fragment.
                    receiver.soundAdapter.onSoundSelected = DateClickReference(receiver)
                    receiver.soundAdapter.submitList(soundList)
                    receiver.dateDialog?.show()
                    // Allow the date sheet to be opened again after a short delay
                    receiver.lifecycleScope.launch {
                        // After 500 ms the flag is cleared even if the sheet is still open, so it
                        // only blocks quick repeated taps.
                        delay(500L)
                        receiver.isDateDialogOpen = false
                    }
                }
            }
            else -> {
                val helper = target as AlarmHelper
                val fragment = payload as AddAlarmFragment
                // For this kind, the argument must be a Boolean.
                val granted = p0 as Boolean
                if (granted) {
                    // An id of 0 takes the insert path, and any other id updates the existing
                    // alarm.
                    if (helper.id == 0) {
                        fragment.launch { fragment.insertAlarm(helper) }
                    } else {
                        fragment.lifecycleScope.launch { fragment.updateAlarm(helper) }
                    }
                } else {
                    fragment.activity?.showToast("Post Notification is required for android 13+")
                    // When permission is denied, no alarm is saved and isEditing is reset to
                    // false.
                    fragment.isEditing = false
                }
            }
        }
    }
}
