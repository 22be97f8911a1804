/*
 * Chooses how a SettingHelper is applied to a SettingsFragment, based on the night-mode preference
 * and the helper's own fields, and supplies a default background when bgcolor is empty. Branch 0
 * sets the helper on the fragment and makes sure "selectedclockColor" receives a background
 * colour. If bgcolor is empty, it hands a branch-1 callback to runIfActivityAvailable; otherwise
 * it stores bgcolor directly. It then stores clockColor under "selectedclockColor2" and refreshes
 * each adapter and the date format label. Branch 1 reads the "darktheme" preference and writes the
 * matching colour into settingHelper.bgcolor and SharedHelper.
 */
package app.settings.ui

import android.app.Activity
import android.util.Log
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import app.extensions.runIfActivityAvailable

/**
 * branch 0 applies a SettingHelper. Any other value runs the darktheme fallback and expects an
 * Activity.
 */
class ThemeSettingsCallback(
    val fragment: SettingsFragment,
    val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                (value as SettingHelper?)?.let { helper ->
                    var checkMode = fragment.viewModel().prefs.mode == "night"
                    if (checkMode) {
                        fragment.apply {
                            settingHelper = helper

                            // In night mode, the fallback for an empty bgcolor depends on
                            // selectedChoice and changebg. "bg" with changebg "no" uses this
                            // class, "bg" with any other changebg uses DarkThemeCallback, and
                            // anything else uses ClockColorUpdater.
                            if (settingHelper.selectedChoice == "bg") {

                                if (settingHelper.changebg == "no") {
                                    if (settingHelper.bgcolor.length == 0) {
                                        // The branch-1 callback writes bgcolor and
                                        // "selectedclockColor" itself, so this path skips the
                                        // direct write in the else below.
                                        runIfActivityAvailable(
                                            ThemeSettingsCallback(
                                                fragment,
                                                1
                                            )
                                        )


                                    } else {

                                        // A non-empty bgcolor is stored as is and replaces
                                        // whatever "selectedclockColor" held before.
                                        SharedHelper.putString(
                                            requireContext(),
                                            "selectedclockColor",
                                            settingHelper.bgcolor
                                        )
                                    }
                                    // clockColor is saved on this and every other path, so readers
                                    // such as ApplySettingsCallback can load it back from
                                    // "selectedclockColor2".
                                    SharedHelper.putString(
                                        requireContext(),
                                        "selectedclockColor2",
                                        settingHelper.clockColor
                                    )
                                    // Only this path, night mode with "bg" and changebg "no",
                                    // resets selectedBg to 0 before the adapters see the helper.
                                    helper.selectedBg = 0
                                    backgroundAdapter().updateSettings(helper)
                                    formatAdapter().updateSettings(helper)
                                    colorAdapter().updateSettings(helper)

                                    themeAdapter().updateSettings(helper)
                                    listAdapter().notifyDataSetChanged()
                                    colorAdapter2().updateSettings(helper)

                                    binding.apply {
                                        // The label shows dateformat through toString, so it
                                        // matches the helper that was just applied.
                                        selectedDateFormat?.text = helper.dateformat.toString()

                                    }
                                    colorAdapter2()

                                } else {
                                    // Here changebg is anything but "no". An empty bgcolor is
                                    // filled by DarkThemeCallback branch 1, which uses the same
                                    // darktheme mapping as this class's branch 1.
                                    if (settingHelper.bgcolor.length == 0) {

                                        runIfActivityAvailable(
                                            DarkThemeCallback(
                                                fragment,
                                                1
                                            )
                                        )

                                    } else {

                                        SharedHelper.putString(
                                            requireContext(),
                                            "selectedclockColor",
                                            settingHelper.bgcolor
                                        )
                                    }
                                    SharedHelper.putString(
                                        requireContext(),
                                        "selectedclockColor2",
                                        settingHelper.clockColor
                                    )
                                    // This is the same refresh as above, without the selectedBg
                                    // reset.
                                    backgroundAdapter().updateSettings(helper)
                                    formatAdapter().updateSettings(helper)
                                    colorAdapter().updateSettings(helper)
                                    colorAdapter2().updateSettings(helper)
                                    themeAdapter().updateSettings(helper)
                                    listAdapter().notifyDataSetChanged()

                                    binding.apply {
                                        selectedDateFormat?.text = helper.dateformat.toString()

                                    }
                                    colorAdapter2()
                                }


                            } else {

                                // Here selectedChoice is not "bg", so an empty bgcolor is handed
                                // to ClockColorUpdater with branch 1 rather than a theme fallback.
                                if (settingHelper.bgcolor.length == 0) {

                                    runIfActivityAvailable(
                                        ClockColorUpdater(
                                            fragment,
                                            1
                                        )
                                    )


                                } else {

                                    SharedHelper.putString(
                                        requireContext(),
                                        "selectedclockColor",
                                        settingHelper.bgcolor
                                    )
                                }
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
                                colorAdapter2().updateSettings(helper)



                                binding.apply {
                                    selectedDateFormat?.text = helper.dateformat.toString()

                                }
                                colorAdapter2()
                            }
                        }
                    } else {
                        // Outside night mode, the helper is applied the same way whatever
                        // selectedChoice and changebg hold.
                        fragment.apply {
                            settingHelper = helper
                            Log.e(
                                "ActivityName",
                                "onViewCreated: 9988789709  " + helper.bgcolor + " "
                            )
                            // An empty bgcolor is passed to ToggleSectionHandler branch 1. The
                            // surrounding log lines record bgcolor before and after the choice.
                            if (settingHelper.bgcolor.length == 0) {
                                Log.e(
                                    "ActivityName",
                                    "onViewCreated: 9988789709 a3433 " + settingHelper.bgcolor + " "
                                )
                                runIfActivityAvailable(
                                    ToggleSectionHandler(
                                        fragment,
                                        1
                                    )
                                )

                            } else {

                                SharedHelper.putString(
                                    requireContext(),
                                    "selectedclockColor",
                                    settingHelper.bgcolor
                                )
                                Log.e(
                                    "ActivityName",
                                    "onViewCreated: 9988789709 d  " + settingHelper.bgcolor + " "
                                )
                            }
                            Log.e(
                                "ActivityName",
                                "onViewCreated: 9988789709  hhh  " + settingHelper.bgcolor + " "
                            )
                            SharedHelper.putString(
                                requireContext(),
                                "selectedclockColor2",
                                settingHelper.clockColor
                            )

                            // The adapters are refreshed with the helper only after both colours
                            // have been stored.
                            backgroundAdapter().updateSettings(helper)
                            formatAdapter().updateSettings(helper)
                            colorAdapter().updateSettings(helper)

                            themeAdapter().updateSettings(helper)
                            listAdapter().notifyDataSetChanged()
                            colorAdapter2().updateSettings(helper)



                            binding.apply {
                                selectedDateFormat?.text = helper.dateformat.toString()

                            }
                            colorAdapter2()
                        }
                    }

                }
            }

            else -> {
                // Branch 0 hands this class with branch 1 to runIfActivityAvailable. A value that
                // is not an Activity makes this cast throw.
                val activity = value as Activity
                fragment.apply {
                    // Fall back to the background color that matches the stored dark theme setting
                    val darkTheme = SharedHelper.getString(
                        requireActivity(),
                        "darktheme"
                    )
                    // Worked example: bgcolor "" with darktheme "true" ends as "#1B313C" in both
                    // settingHelper and "selectedclockColor". "" or "false" gives "#F3F3F3", and
                    // any other value leaves bgcolor empty and stores nothing.
                    if (darkTheme == "") {
                        settingHelper.bgcolor = "#F3F3F3"

                        SharedHelper.putString(
                            requireContext(),
                            "selectedclockColor",
                            settingHelper.bgcolor
                        )
                    } else if (darkTheme == "true") {

                        settingHelper.bgcolor = "#1B313C"

                        SharedHelper.putString(
                            requireContext(),
                            "selectedclockColor",
                            settingHelper.bgcolor
                        )

                    } else if (darkTheme == "false") {
                        // A "false" preference gives the same colour as an empty one.
                        settingHelper.bgcolor = "#F3F3F3"

                        SharedHelper.putString(
                            requireContext(),
                            "selectedclockColor",
                            settingHelper.bgcolor
                        )
                    }
                }
            }
        }
    }
}
