/*
 * Marks the background as the last selection in SharedHelper, after requiring a stored selectedBG
 * value; execute throws when that lookup returns null.
 */
package app.settings.ui

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

internal class AppSettingFlagAction(private val fragment: SettingsFragment) {

    fun execute() {
        SharedHelper.getString(fragment.requireContext(), "selectedBG")!!

        SharedHelper.putString(fragment.requireContext(), "lastSelected", "bg")
    }
}
