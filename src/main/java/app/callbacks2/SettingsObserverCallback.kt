package app.callbacks2

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment

/**
 * Observer of the settings repository's navigateToStopWatch (UiActionHandler kind 3). Kind 0, on
 * AppSettingFragment: true switches the home pager to the time tab (page 2) and the time tab to
 * its stopwatch page (2); false or null does nothing.
 */
class SettingsObserverCallback(private val fragment: AppSettingFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (kind == 0 && p1 == true) {
            val home = fragment.parentFragment as? NewHomeFragment ?: return
            home.viewPager?.setCurrentItem(2)
            home.childFragmentManager.fragments.filterIsInstance<TimeHomeFragment>().firstOrNull()?.viewPager?.setCurrentItem(2)
        }
    }
}
