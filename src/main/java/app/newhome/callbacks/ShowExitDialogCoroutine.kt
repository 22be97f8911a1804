/*
 * Shows the fragment's exit dialog only when it is not already showing, so repeated calls do not
 * show it twice.
 */
package app.newhome.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment

class ShowExitDialogCoroutine(private val fragment: NewHomeFragment) {

     fun run() {
        with(fragment) {
            exitDialog?.isShowing!!.takeIf { it == false }?.let { exitDialog?.show() }
        }
    }
}
