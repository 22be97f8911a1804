/*
 * A callable object that runs one of two actions, chosen by the branch number given at
 * construction. In branch 0 the argument is a View: it logs an analytics event and starts
 * MainActivity3 from the fragment's activity. In any other branch the argument is an Activity: it
 * deactivates the timer view model, switches the pager to page 2 and removes the stopwatch extra
 * from the activity's intent.
 */
package alarm.coroutines

import android.app.Activity
import android.content.Intent
import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment

class TimeHomeActionHandler(
    private val fragment: TimeHomeFragment,
    private val branch: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                // The cast throws a ClassCastException if the caller passes anything other than a
                // View.
                val it1 = p1 as View
                fragment.analyticsTracker.logEvent("Stopwatch_Landscape_Shown", "StopwatchLandscapeScreen")
                val intent = Intent(
                    fragment.requireActivity(),
                    MainActivity3::class.java
                )
                fragment.startActivity(intent)
            }

            else -> {
                val it = p1 as Activity
                fragment.timerViewModel.setActive(false)
                fragment.viewPager?.setCurrentItem(2)
                fragment.requireActivity().intent.removeExtra("yesClickStopWatch")
            }
        }
        return Unit
    }
}
