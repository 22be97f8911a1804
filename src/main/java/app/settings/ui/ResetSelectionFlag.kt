/*
 * Suspends half a second, then clears the fragment's isHourClicking flag; it must run inside a
 * coroutine.
 */
package app.settings.ui

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import kotlinx.coroutines.delay

class ResetSelectionFlag(private val fragment: SettingsFragment) {

    suspend fun reset() {
        delay(500)
        fragment.isHourClicking = false
    }
}
