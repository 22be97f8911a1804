/*
 * Saves the chosen language code under the selectedlang key when run as a coroutine block; a null
 * lang is stored as the text "null" because of toString().
 */
package app.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.CoroutineScope

class ChangeLangCoroutine(val activity: MainActivity3, val lang: String?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return SharedHelper.putString(activity, "selectedlang", lang.toString())
    }
}
