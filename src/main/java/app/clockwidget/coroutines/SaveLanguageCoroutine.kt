/*
 * Saves the given language through SharedHelper under the key "selectedlang", passing the screen,
 * and returns that key.
 */
package app.clockwidget.coroutines

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.OverlayCydaVioScreen

internal class SaveLanguageCoroutine  constructor(
    private val screen: OverlayCydaVioScreen,
    private val lang: String?) {

    fun run(): String {
        // lang.toString() turns a null lang into the text "null", so a write always happens.
        SharedHelper.putString(screen, "selectedlang", lang.toString())
        return "selectedlang"
    }
}
