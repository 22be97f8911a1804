/*
 * Scrolls the clock styles list to the row of the fragment's saved template, launching on the main
 * dispatcher in the scope the caller supplies.
 */
package app.settings.ui

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StylesDataLoader(private val fragment: SettingsFragment) {

    fun load(scope: CoroutineScope) {
        val selectedTempValue = "${fragment.settingHelper.selectedTem}"

        if (selectedTempValue.isNotEmpty()) {
            scope.launch(Dispatchers.Main) {
                val selectedTemperature = selectedTempValue.toInt()
                // Template 0 and below leave the list where it is.
                if (selectedTemperature > 0) {
                    // With selectedTem 3, the list goes to row 2 first, then to row 3 after 200
                    // ms.
                    fragment.binding.clockStylesList.scrollToPosition(selectedTemperature - 1)
                    delay(200)
                    fragment.binding.clockStylesList.scrollToPosition(selectedTemperature)
                }
            }
        }
    }
}
