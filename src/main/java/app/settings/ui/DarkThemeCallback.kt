/*
 * Refreshes a SettingsFragment from a SettingHelper, or, with a nonzero branch, fills in a default
 * background colour. Branch 0 stores the helper on the fragment and persists bgcolor and
 * clockColor under "selectedclockColor" and "selectedclockColor2". It then pushes the helper to
 * each adapter, obtained through the fragment's accessor methods, and to the date format label.
 * Any other branch reads the "darktheme" preference and writes the matching colour into
 * settingHelper.bgcolor and "selectedclockColor".
 */
package app.settings.ui

import android.app.Activity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

class DarkThemeCallback(
    val fragment: SettingsFragment,
    val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                (value as SettingHelper?)?.let { helper ->

                    fragment.apply {
                        settingHelper = helper
                        SharedHelper.putString(
                            requireContext(),
                            "selectedclockColor",
                            settingHelper.bgcolor
                        )
                        SharedHelper.putString(
                            requireContext(),
                            "selectedclockColor2",
                            settingHelper.clockColor
                        )
                        backgroundAdapter().updateSettings(helper)
                        formatAdapter().updateSettings(helper)
                        colorAdapter().updateSettings(helper)

                        themeAdapter().updateSettings(helper)
                        listAdapter().notifyDataSetChanged()
                        // Here colorAdapter2 gets the helper unchanged, not a copy with clockColor
                        // moved into bgcolor.
                        colorAdapter2().updateSettings(helper)



                        binding.apply {
                            selectedDateFormat?.text = helper.dateformat.toString()

                        }
                        colorAdapter2()
                    }

                }
            }

            else -> {
                // ThemeSettingsCallback passes this class with branch 1 to runIfActivityAvailable
                // when bgcolor is empty. The value must be an Activity, or the cast throws.
                val activity = value as Activity
                // Fall back to the background color that matches the stored dark theme setting
                val darkTheme = SharedHelper.getString(
                    fragment.requireActivity(),
                    "darktheme"
                )
                // For example, "" or "false" gives "#F3F3F3" and "true" gives "#1B313C". Any other
                // string, or null, leaves bgcolor and the stored colour untouched.
                if (darkTheme == "") {
                    fragment.settingHelper.bgcolor = "#F3F3F3"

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
    }
}
