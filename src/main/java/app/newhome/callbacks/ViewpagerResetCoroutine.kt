/*
 * When pendingPage is 2, moves the pager to page 2 without animation and resets pendingPage to 0,
 * so the jump happens only once. Any other value does nothing.
 */
package app.newhome.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment

class ViewpagerResetCoroutine(private val fragment: NewHomeFragment) {
    fun invokeSuspend() {
        if (fragment.pendingPage == 2) {
            val viewPager: ViewPager2? = fragment.binding.viewPager
            viewPager?.setCurrentItem(2, false)
            fragment.pendingPage = 0
        }
    }
}
