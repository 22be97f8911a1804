/*
 * Applies a tapped hour format to SettingsFragment: it sets the label text and adapter selection,
 * dismisses the dialog, then clears isHourClicking.
 */
package app.settings.ui

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment

internal class HourClickHandler(private val fragment: SettingsFragment) :
    (Int, String) -> Unit {

    override fun invoke(position: Int, hour: String) {
        fragment.binding.selectedFormat?.text = hour
        fragment.hourFormatAdapter.apply {
            selectedFormat = hour
            // Redraws every row so the old selection loses its mark.
            notifyDataSetChanged()
        }
        fragment.hourDialog?.dismiss()
        fragment.isHourClicking = false
    }
}
