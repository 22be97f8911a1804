/*
 * Saves the given language string under the "selectedlang" key through SharedHelper and returns
 * that key to the caller.
 */
package app.extensions

import android.content.Context
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

class ChangeLangAction(private val context: Context, private val language: String) {
    fun run(): String {
        val SELECTED_LANG = "selectedlang"
        SharedHelper.putString(context, SELECTED_LANG, language)
        return SELECTED_LANG
    }
}
