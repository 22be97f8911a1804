/*
 * Stores theme-dependent colors in the fragment's clockSettings and copies them into SharedHelper
 * storage. Mode 0 saves the current background color and then sets the clock color. Any other mode
 * sets only the background color. In both modes a stored "darktheme" value of "true" or "false"
 * takes precedence over the activity's theme.
 */
package app.settings.ui

import android.app.Activity
import android.util.Log
import app.callbacks.Callback
import app.extensions.isDarkTheme
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

// Mode 0 stores the background color and picks the clock color for the theme;
// any other mode picks the background color for the theme.
class ClockColorUpdater(val fragment: SettingsFragment, val mode: Int) : Callback<Activity> {
    override operator fun invoke(activity: Activity) {
        when (mode) {
            0 -> {
                // If bgcolor is empty, nothing is written to selectedclockColor. Instead, a mode-1
                // SettingsActivityAction goes through runIfActivityAvailable, and the clock color
                // below is still set.
                if (fragment.clockSettings.bgcolor.length == 0) {
                    runIfActivityAvailable(fragment, SettingsActivityAction(fragment, 1))
                } else {

                    SharedHelper.putString(fragment.requireContext(), "selectedclockColor", fragment.clockSettings.bgcolor)


                }
                // "true" gives #ffffff, "false" gives #000000, and "" or any other string falls
                // back to isDarkTheme. Every one of these branches writes the result to
                // selectedclockColor2, so that key matches clockColor after a mode-0 call.
                val d = SharedHelper.getString(fragment.requireActivity(), "darktheme")
                if (d == "") {
                    // With no stored preference the activity's theme decides: a dark theme gives
                    // #ffffff and a light theme gives #000000.
                    if (isDarkTheme(fragment.requireActivity())) {
                        Log.e("ActivityName", "onViewCreated: 343434 ${isDarkTheme(fragment.requireActivity())}  ")

                        fragment.clockSettings.clockColor = "#ffffff"
                    } else {
                        Log.e("ActivityName", "onViewCreated: 343434 ${isDarkTheme(fragment.requireActivity())}  ")
                        fragment.clockSettings.clockColor = "#000000"
                    }
                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor2",
                        fragment.clockSettings.clockColor
                    )
                } else if (d == "true") {

                    fragment.clockSettings.clockColor = "#ffffff"

                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor2",
                        fragment.clockSettings.clockColor
                    )


                } else if (d == "false") {

                    fragment.clockSettings.clockColor = "#000000"

                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor2",
                        fragment.clockSettings.clockColor
                    )


                } else {

                    // This repeats the empty-preference choice, so an unexpected stored string
                    // behaves like having no stored value.
                    if (isDarkTheme(fragment.requireActivity())) {

                        fragment.clockSettings.clockColor = "#ffffff"
                    } else {

                        fragment.clockSettings.clockColor = "#000000"
                    }
                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor2",
                        fragment.clockSettings.clockColor
                    )
                }
                }



            else -> {
                // "" and "false" give #F3F3F3, and "true" gives #1B313C. Each value is saved under
                // selectedclockColor. Any other stored string matches no branch, so bgcolor and
                // storage are left unchanged.
                val d = SharedHelper.getString(fragment.requireActivity(), "darktheme")
                if (d == "") {

                    fragment.clockSettings.bgcolor = "#F3F3F3"

                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor",
                        fragment.clockSettings.bgcolor
                    )


                } else if (d == "true") {

                    fragment.clockSettings.bgcolor = "#1B313C"

                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor",
                        fragment.clockSettings.bgcolor
                    )


                } else if (d == "false") {

                    fragment.clockSettings.bgcolor = "#F3F3F3"
                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor",
                        fragment.clockSettings.bgcolor
                    )

                }
                }
        }
    }
}
