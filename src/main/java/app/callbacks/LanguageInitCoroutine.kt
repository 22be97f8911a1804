/*
 * Applies the language saved under "selectedlang" to a MainActivity3, using "en" when the stored
 * value is null or empty.
 */
package app.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

class LanguageInitCoroutine(private val activity: MainActivity3) {
    fun run() {
        val lang = SharedHelper.getString(activity, "selectedlang")
        if (lang.isNullOrEmpty()) {
            MainActivity3.setLanguage(activity, "en")
        } else {
            MainActivity3.setLanguage(activity, lang)
        }
    }
}
