/*
 * Builds the click handler for a background color swatch. It moves the picker to the chosen hex
 * string, stores that string, applies it to the settings helper and redraws the swatch list.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import android.graphics.Color
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

fun BgColorClickAdapter(fragment: SettingsFragment) = { pos: Int, cv: String ->

    fragment.bgColorPicker?.apply {
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so cv must be
        // a color string such as "#RRGGBB".
        val valueToSet = Color.parseColor(cv)
        Color.colorToHSV(valueToSet, hsv);
        alpha = Color.alpha(valueToSet);
        view.setBackgroundColor(color);
        refresh();
    }


    SharedHelper.putString(
        fragment.requireContext(), "selectedclockColor", cv
    )

    fragment.settingHelper.setBgcolor(
        SharedHelper.getString(
            fragment.requireContext(), "selectedclockColor"
        )!!
    )
    fragment.bgColorAdapter().updateItem(fragment.settingHelper)
    fragment.bgColorAdapter().notifyDataSetChanged()

}
