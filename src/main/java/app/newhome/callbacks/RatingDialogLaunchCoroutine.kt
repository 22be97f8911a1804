/*
 * Synchronously hands NewHomeActionHandler(1, fragment) to runIfActivityAvailable, and nothing
 * here suspends or launches a coroutine.
 */
package app.newhome.callbacks

import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment

class RatingDialogLaunchCoroutine(private val fragment: NewHomeFragment) {
    operator fun invoke() {
        fragment.runIfActivityAvailable(NewHomeActionHandler(1, fragment))
    }
}
