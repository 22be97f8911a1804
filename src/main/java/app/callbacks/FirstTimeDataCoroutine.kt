/*
 * Records through SharedHelper that first-time setup is done, by writing "done" under the key
 * "firsttime3"; the scope argument is not used.
 */
package app.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.CoroutineScope

class FirstTimeDataCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SharedHelper.putString(activity, "firsttime3", "done")
    }
}
