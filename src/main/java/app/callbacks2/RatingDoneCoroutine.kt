/*
 * Records that the rating was done by storing "true" under "ratingdone" in SharedHelper, then
 * returns that same key to the caller.
 */
package app.callbacks2

import android.content.Context
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

class RatingDoneCoroutine ( private val context: Context) {
    fun save(): String {
        SharedHelper.putString(
            context,
            "ratingdone",
            "true"
        )
        return "ratingdone"
    }
}
