/*
 * A ViewPager2 page transformer that sets the fragment's three header views according to a page's
 * scroll position. The fragment's header views are shared by all pages. When several pages are
 * transformed in one scroll pass, the last call decides what stays visible. Every branch also
 * writes a debug log line.
 */
package alarm.coroutines

import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment

// Shows only the header views that belong to the current page.
class TimeHomePageChangeListener(private val fragment: TimeHomeFragment) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        Log.e("ActivityName", "onViewBindingCreated: page change   ${position}  ${position.toInt()}  ${fragment.binding.textView}")
        // The position is the page's offset from the centred page. toInt truncates toward zero, so
        // 0.7 and -0.7 both fall into case 0, while 1.5 becomes 1 and uses the branch that hides
        // everything.
        when (position.toInt()) {
            0 -> {
                fragment.binding.textView?.visibility = View.VISIBLE
                fragment.binding.imageView1?.visibility = View.GONE
                fragment.binding.imageView2?.visibility = View.GONE
                Log.e(
                    "ActivityName",
                    "onTabSelected: 4554545454  80"
                )
            }

            2 -> {
                // A null LiveData value counts as not running.
                val stopwatchIsRnning = fragment.clockViewModel.stopWatchRepo.isRunning.value == true
                if (stopwatchIsRnning) {
                    Log.e(
                        "ActivityName",
                        "onTabSelected: 4554545454  79"
                    )
                    fragment.binding.textView?.visibility = View.GONE
                    fragment.binding.imageView1?.visibility = View.GONE
                    // While the stopwatch runs, only imageView2 is shown. When it is stopped, only
                    // imageView1 is shown.
                    fragment.binding.imageView2?.visibility = View.VISIBLE
                } else {
                    Log.e(
                        "ActivityName",
                        "onTabSelected: 4554545454  78"
                    )
                    fragment.binding.textView?.visibility = View.GONE
                    fragment.binding.imageView1?.visibility = View.VISIBLE
                    fragment.binding.imageView2?.visibility = View.GONE
                }
            }

            else -> {
                Log.e(
                    "ActivityName",
                    "onTabSelected: 4554545454  77"
                )
                // Any other truncated position, such as 1, -1 or 3, hides all three header views.
                fragment.binding.textView?.visibility = View.GONE
                fragment.binding.imageView1?.visibility = View.GONE
                fragment.binding.imageView2?.visibility = View.GONE
            }
        }
    }

}
