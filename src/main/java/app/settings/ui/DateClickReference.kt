/*
 * Handles a date-format pick. It stores the position, shows the chosen text, marks that text as
 * selected in soundAdapter, closes the sheet and clears isDateDialogOpen so the sheet can be
 * opened again.
 */
package app.settings.ui

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment

class DateClickReference(private val receiver: SettingsFragment) : Function2<Int, String, Unit> {
    override fun invoke(pos: Int, date: String) {
        receiver.selectedDatePosition = pos
        receiver.binding.selectedDateFormat?.text = date
        receiver.soundAdapter.selectedSound = date
        receiver.soundAdapter.notifyDataSetChanged()
        receiver.dateDialog?.dismiss()
        receiver.isDateDialogOpen = false
    }
}
