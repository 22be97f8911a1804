/*
 * Recolors the clock of every setting whose changebg is not "yes" to white and hands them to the
 * onboarding view model in two lists, non-"bg" choices first, then "bg" choices.
 */
package app.base

import android.util.Log
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity

internal class RefreshDataCoroutine(
    private val activity: SplashActivity,
    private val settingHelpers: List<SettingHelper>
) {

    fun run() {

        Log.e(activity.tag, "refreshData: 3344343  inner  ", )

        // Settings without a "bg" choice whose background was not changed
        val filter1 = settingHelpers
            .filter { it.selectedChoice != "bg" && it.changebg != "yes" }

        // "bg" settings whose background was not changed
        val filter2 = settingHelpers
            .filter { it.selectedChoice == "bg" && it.changebg != "yes" }

        // Same as above, limited to the first background
        val filter3 = settingHelpers
            .filter {
                it.selectedChoice == "bg" &&
                        it.changebg != "yes" &&
                        it.selectedBg == 0
            }

        // map sets clockColor on the same SettingHelper objects and returns them, so the entries
        // inside settingHelpers are changed too, not copies.
        val filter31 = filter1
            .map { it.clockColor = "#ffffff"; it }

        val filter32 = filter2
            .map { it.clockColor = "#ffffff"; it }

        val filter11 = filter3
            .map { it.clockColor = "#ffffff"; it }

        // The two filters are disjoint, so each qualifying setting is passed exactly once across
        // these two calls.
        activity.getOnboardingViewModel().saveTempSettingList(ArrayList(filter31))
        activity.getOnboardingViewModel().saveTempSettingList(ArrayList(filter32))
        Log.e(activity.tag, "refreshData: 3344343  outer  ", )
    }
}
