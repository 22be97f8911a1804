/*
 * Handles two home-fragment events chosen by mode. Mode 0 takes a View, shows the pager, hides the
 * theme icon and finishes cancelHandle. Any other mode takes an Activity and records ratingdone as
 * true through SharedHelper.
 */
package app.newhome.callbacks

import android.app.Activity
import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

class NewHomeActionHandler(val mode: Int, private val fragment: NewHomeFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1 as View
                with(fragment) {
                    homeFragment?.showPager()
                    homeFragment?.setThemeIconVisible(false)
                    cancelHandle?.finish()
                }
            }

            else -> {
                p1 as Activity
                fragment.let {
                    // requireContext throws if the fragment is not attached.
                    SharedHelper.putString(it.requireContext(), "ratingdone", "true")
                }
            }
        }
    }
}
