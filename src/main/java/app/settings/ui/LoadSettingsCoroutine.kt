/*
 * Stores "styles" under the "selectedStyle" key in SharedHelper and returns that key name to the
 * caller.
 */
package app.settings.ui

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

class LoadSettingsCoroutine(private val fragment: SettingsFragment) {

    fun execute(): String {
        SharedHelper.putString(fragment.requireContext(), "selectedStyle", "styles")
        return "selectedStyle"
    }
}
