package alarm.coroutines

import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment

// Shows only the header views that belong to the current page.
class TimeHomePageChangeListener(private val fragment: TimeHomeFragment) : ViewPager2.PageTransformer {
    /**
     * Called for each attached page on every scroll frame, so the last page processed decides
     * which header views are visible.
     */
    override fun transformPage(page: View, position: Float) {
        Log.e("ActivityName", "onViewBindingCreated: page change   ${position}  ${position.toInt()}  ${fragment.binding.firstPageView}")
        // position is this page's offset from the current page, truncated toward zero: 0.7 and
        // -0.7 both give 0, and 2.4 gives 2.
        when (position.toInt()) {
            0 -> {
                fragment.binding.firstPageView?.visibility = View.VISIBLE
                fragment.binding.idleIcon?.visibility = View.GONE
                fragment.binding.runningIcon?.visibility = View.GONE
                Log.e(
                    "ActivityName",
                    "onTabSelected: 4554545454  80"
                )
            }

            // Offset 2 is two pages to the right of the current one.
            2 -> {
                // The running state is read only when a transform runs, so the icons change only
                // on the next scroll or layout.
                val stopwatchIsRnning = fragment.clockViewModel.repository.isStopwatchRunning?.value == true
                if (stopwatchIsRnning) {
                    Log.e(
                        "ActivityName",
                        "onTabSelected: 4554545454  79"
                    )
                    fragment.binding.firstPageView?.visibility = View.GONE
                    fragment.binding.idleIcon?.visibility = View.GONE
                    fragment.binding.runningIcon?.visibility = View.VISIBLE
                } else {
                    Log.e(
                        "ActivityName",
                        "onTabSelected: 4554545454  78"
                    )
                    fragment.binding.firstPageView?.visibility = View.GONE
                    fragment.binding.idleIcon?.visibility = View.VISIBLE
                    fragment.binding.runningIcon?.visibility = View.GONE
                }
            }

            else -> {
                Log.e(
                    "ActivityName",
                    "onTabSelected: 4554545454  77"
                )
                fragment.binding.firstPageView?.visibility = View.GONE
                fragment.binding.idleIcon?.visibility = View.GONE
                fragment.binding.runningIcon?.visibility = View.GONE
            }
        }
    }

}
