/*
 * Writes the given language under the "selectedlang" key in shared preferences through
 * SharedHelper, then returns that key name as its result.
 */
package app.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

/** Stores the chosen language in the shared preferences. */
class ChangeLang2Coroutine(private val activity: MainActivity, private val lang: String) {

    fun invokeSuspend(): Any? {
        SharedHelper.putString(activity, "selectedlang", lang)
        return "selectedlang"
    }
}
