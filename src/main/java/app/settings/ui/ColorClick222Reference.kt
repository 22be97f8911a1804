/*
 * Handles a pick in the second clock-color list. It saves the color under "selectedclockColor2",
 * reads it back into settingHelper.clockColor, and has clockColorAdapter redraw with that helper.
 * The position argument is ignored.
 */
package app.settings.ui

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

class ColorClick222Reference(private val receiver: SettingsFragment) : Function2<Int, String, Unit> {
    override fun invoke(pos: Int, color: String) {
        SharedHelper.putString(receiver.requireContext(), "selectedclockColor2", color)
        // The read comes right after the write to the same key, so the stored color is the one
        // just picked.
        receiver.settingHelper.clockColor = SharedHelper.getString(receiver.requireContext(), "selectedclockColor2")!!
        receiver.clockColorAdapter.setSettings(receiver.settingHelper)
        receiver.clockColorAdapter.notifyDataSetChanged()
    }
}
