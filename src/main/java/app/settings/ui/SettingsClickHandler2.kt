/*
 * Handles two settings-screen actions, chosen by kind: kind 0 toggles the format section, and any
 * other kind sets the background colour from the stored dark-theme flag. Kind 0 keeps only one
 * section open by closing the colour, theme and sound sections before opening formats, and it
 * closes formats if that section was already open. Every path returns Unit.
 */
package app.settings.ui

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

class SettingsClickHandler2(
    val fragment: SettingsFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // o must be a View for kind 0 and an Activity otherwise, or the cast throws.
                val it: View = o as View
                if (!fragment.isFormatSectionOpen) {
                    fragment.closeColorSection()
                    fragment.closeThemeSection()
                    fragment.closeSoundSection()
                    fragment.isFormatSectionOpen = true
                    fragment.binding.constraintLayout4?.visibility = View.VISIBLE
                    fragment.binding.imageView14?.setImageResource(R.drawable.open_arrow)
                    fragment.binding.imageView15?.setImageResource(R.drawable.calendar)
                    // Bolds the formats label with an asset font, which is loaded again each time
                    // the section opens.
                    fragment.binding.formats?.typeface = Typeface.createFromAsset(
                        fragment.requireContext().assets,
                        "inter_bold.ttf"
                    )
                } else {
                    fragment.closeFormatSection()
                }
            }

            else -> {
                val activity = o as Activity
                val darkTheme = SharedHelper.getString(fragment.requireActivity(), "darktheme")
                // An empty darktheme value is treated like "false" and gets the light colour
                // #F3F3F3. "true" gets #1B313C, and any other value changes nothing.
                if (darkTheme == "") {
                    fragment.settingHelper.bgcolor = "#F3F3F3"
                    // The same colour goes to settingHelper.bgcolor and to SharedHelper under
                    // selectedclockColor, which keeps the two in step.
                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor",
                        fragment.settingHelper.bgcolor
                    )
                } else if (darkTheme == "true") {
                    fragment.settingHelper.bgcolor = "#1B313C"
                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor",
                        fragment.settingHelper.bgcolor
                    )
                } else if (darkTheme == "false") {
                    fragment.settingHelper.bgcolor = "#F3F3F3"
                    SharedHelper.putString(
                        fragment.requireContext(),
                        "selectedclockColor",
                        fragment.settingHelper.bgcolor
                    )
                }
            }
        }
        return Unit
    }
}
