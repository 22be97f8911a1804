/*
 * Reacts to a page change in the home style pager. It saves the new position under the
 * selectedTemp key, refreshes the activity and the arrow hint, and passes the position to the view
 * model as the theme index before re-initialising the view model. It then updates the page counter
 * text. The scroll callbacks are left empty.
 */
package app.home.callbacks

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewPagerPageListener(
    private val fragment: HomeFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        try {
            // Remembers the selected page
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                val context = fragment.requireContext()
                SharedHelper.putString(context, "selectedTemp", position.toString())
            }

            (fragment.activity as MainActivity).checkHomeFragment()
            fragment.animateArrowHint()
            fragment.temperatureViewModel.setThemeIndex(position)
            Log.e(fragment.logTag, "onPageSelected: 454555545   viewpager")
            fragment.temperatureViewModel.initialize()
            val binding = fragment.binding
            // The counter is 1-based, so position 0 shows "1/20".
            binding.subtitleText?.text = "${position + 1}/20"
        } catch (e: Exception) {
            // Errors while updating the selected page are ignored
        }
    }

    override fun onPageScrollStateChanged(p1: Int) {}

    override fun onPageScrolled(p1: Int, p2: Float, p3: Int) {}
}
