/*
 * Handles home tab actions chosen by the mode. Mode 0 starts SpotlightTutorialHandler mode 2 when
 * the argument is true. Mode 1 leaves the guide and returns the pager to its first page. Other
 * modes remove the "yesClickStopWatch" extra from the activity's intent.
 */
package app.newhome.callbacks

import android.view.View
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment

class HomeTabHandler(
    private val mode: Int,
    private val fragment: NewHomeFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val boolValue = p1 as Boolean?
                NewHomeFragment.DEFAULT_STATE
                // Only an explicit true continues; false and null do nothing.
                if (boolValue == true) {
                    fragment.runIfActivityAvailable(SpotlightTutorialHandler(2, fragment))
                }
                return Unit
            }
            1 -> {
                val view = p1 as View
                NewHomeFragment.DEFAULT_STATE
                fragment.homeFragment?.showPager()
                fragment.homeFragment?.setThemeIconVisible(false)
                // Page 0 is the tab that TabConfigurator labels as home. Finishing cancelHandle
                // afterwards ends the guide.
                fragment.viewPager?.setCurrentItem(0)
                fragment.cancelHandle?.finish()
                return Unit
            }
            else -> {
                // After the extra is removed, later reads of the same intent no longer see it.
                fragment.requireActivity().getIntent().removeExtra("yesClickStopWatch")
            }
        }
        return Unit
    }
}
