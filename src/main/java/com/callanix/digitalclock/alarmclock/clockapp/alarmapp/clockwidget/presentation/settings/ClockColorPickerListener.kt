package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import colorpicker.ColorPicker
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

class ClockColorPickerListener(private val fragment: SettingsFragment) : ColorPicker.Listener {

    override fun onColorSelected(colorInt: Int) {

        // The mask drops alpha so six hex digits remain, e.g. 0x80FF0000 gives "#FF0000".
        val hexColor = "#%06X".format(0xFFFFFF and colorInt)

        if (hexColor != "") {
            // A color already in the recent list is not added to it again, but it is still
            // chosen and saved.
            if (!fragment.recentClockColors.contains(hexColor)) {
                // Drop the oldest entry and put the new color in front
                fragment.recentClockColors.run {
                    // Keeps the list length fixed; on an empty list removeAt(-1) throws.
                    removeAt(lastIndex)
                    add(0, hexColor)
                }
            }
            fragment.settingHelper.setClockColor(hexColor)
            SharedHelper.putString(
                fragment.requireContext(), "selectedclockColor2", hexColor.toString()
            )

            fragment.clockColorAdapter().notifyDataSetChanged()


        }

    }

}
