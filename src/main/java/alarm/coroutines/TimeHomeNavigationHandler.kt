/*
 * A callable object whose branch number, fixed at construction, picks between back navigation
 * (branch 0, given a View) and switching the pager to page 1 (other branches, given an Activity).
 * The other branch also removes the stopwatch extra from the activity's intent.
 */
package alarm.coroutines

import android.app.Activity
import android.view.View
import app.extensions.boolCallbackH
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment

class TimeHomeNavigationHandler(
    private val fragment: TimeHomeFragment,
    private val branch: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val it1 = p1 as View
                // From the second or third page go back to the first one.
                if (fragment.binding.viewPager?.currentItem == 1 || fragment.binding.viewPager?.currentItem == 2) {
                    fragment.binding.viewPager?.setCurrentItem(0)
                    boolCallbackH?.invoke(true)
                    // Returning here skips deactivating the clock view model, which only happens
                    // on page 0.
                    return Unit
                }
                fragment.clockViewModel.setActive(false)
                boolCallbackH?.invoke(true)
            }

            else -> {
                val it = p1 as Activity
                fragment.viewPager?.setCurrentItem(1)
                // Later reads of this activity's intent no longer find the extra.
                fragment.requireActivity().intent.removeExtra("yesClickStopWatch")
            }
        }
        return Unit
    }
}
