/*
 * Scrolls the settings background list to the saved background index. It does nothing when the
 * stored language is ur, ar or fa, and the missing, empty and all-other-language cases share the
 * same scrolling steps.
 */
package app.settings.ui

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadBackground(settingsFragment: SettingsFragment) {
    val lang = SharedHelper.getString(settingsFragment.requireActivity(), "selectedlang")

    // A missing or empty language follows the same path as any language other than ur, ar and fa.
    if (lang == null || lang.isEmpty()) {


    val text = settingsFragment.settingHelper?.selectedBg.toString()


    if (text?.isNotEmpty() == true) {
        launch(Dispatchers.Main) {
            // Index 0 does not scroll. For index 5, the list scrolls to 4, waits 200 ms, then
            // scrolls to 5, all on the main dispatcher.
            if (text.toInt() > 0) {
                settingsFragment.binding.backgroundList.scrollToPosition(text.toInt()-1)
                kotlinx.coroutines.delay(200L)
                settingsFragment.binding.backgroundList.scrollToPosition(text.toInt())
            }

        }
    }


    } else if (lang == "ur" || lang == "ar" ||lang == "fa") {

    } else {

        val text = settingsFragment.settingHelper?.selectedBg.toString()


        if (text?.isNotEmpty() == true) {
            launch(Dispatchers.Main) {
                if (text.toInt() > 0) {
                    settingsFragment.binding.backgroundList.scrollToPosition(text.toInt()-1)
                    kotlinx.coroutines.delay(200L)
                    settingsFragment.binding.backgroundList.scrollToPosition(text.toInt())
                }

            }
        }

    }
}
