/*
 * Builds the click handler for a clock color swatch. It syncs the picker to the chosen hex string,
 * stores it under the clock color key, applies it to the settings helper and redraws the clock
 * swatch list.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import android.graphics.Color
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

fun ClockColorClickAdapter(fragment: SettingsFragment) = { pos: Int, cv: String ->

    fragment.clockColorPicker?.apply {
        val valueToSet = Color.parseColor(cv)
        // colorToHSV fills the picker's hsv array but carries no alpha, so alpha is taken
        // separately on the next line.
        Color.colorToHSV(valueToSet, hsv);
        alpha = Color.alpha(valueToSet);
        view.setBackgroundColor(color);
        refresh();
    }

    SharedHelper.putString(
        fragment.requireContext(), "selectedclockColor2", cv
    )

    fragment.settingHelper.setClockColor(
        SharedHelper.getString(
            fragment.requireContext(), "selectedclockColor2"
        )!!
    )
    fragment.clockColorAdapter().updateItem(fragment.settingHelper)
    fragment.clockColorAdapter().notifyDataSetChanged()

}
