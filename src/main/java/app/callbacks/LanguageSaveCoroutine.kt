/*
 * Saves the chosen language under the key "selectedlang" and returns that key. A null lang is
 * stored as the text "null", since toString on a null value gives that string.
 */
package app.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.CoroutineScope

class LanguageSaveCoroutine(private val activity: CydaVioLandscapeActivity, private val lang: String?) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        SharedHelper.putString(activity, "selectedlang", lang.toString())
        return "selectedlang"
    }
}
