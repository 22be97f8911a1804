/*
 * Handles a background-color pick. It stores the color and its position, shows the color text, and
 * updates the fragment's settingHelper so the color becomes the current background choice. It then
 * records "color" as the last selection and redraws backgroundColorAdapter with the updated
 * helper.
 */
package app.settings.ui

import android.util.Log
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

class ColorClickReference(private val receiver: SettingsFragment) : Function2<Int, String, Unit> {
    override fun invoke(pos: Int, color: String) {
        Log.e("ActivityName", "onColorClick: 54545454  $pos  $color")
        SharedHelper.putString(receiver.requireContext(), "selectedclockColor", color)
        // The position is stored as text both here and in clockcolorpos.
        SharedHelper.putString(receiver.requireContext(), "selectedclockColorPos", pos.toString())
        receiver.settingHelper.clockcolorpos = pos.toString()
        receiver.binding.selectedColorText?.text = SharedHelper.getString(receiver.requireContext(), "selectedclockColor")
        receiver.settingHelper.bgcolor = SharedHelper.getString(receiver.requireContext(), "selectedclockColor")!!
        // Setting -1, together with selectedChoice "color", marks the color and not a listed
        // background as the current pick.
        receiver.settingHelper.selectedBg = -1
        receiver.settingHelper.selectedChoice = "color"
        receiver.settingHelper.changebg = "yes"
        // The adapter gets the same helper instance, so the redraw below reflects these fields.
        receiver.backgroundColorAdapter.setSettings(receiver.settingHelper)
        SharedHelper.putString(receiver.requireContext(), "lastSelected", "color")
        receiver.backgroundColorAdapter.notifyDataSetChanged()
    }
}
