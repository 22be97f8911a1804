/*
 * Runs one of two NewHomeFragment actions, chosen by mode. Mode 0 moves the spotlight on and
 * slides overlayThree in from the right. Any other mode finishes the fragment's host activity.
 */
package app.newhome.callbacks

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment

class NewHomeCallback(val mode: Int, private val fragment: NewHomeFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        with(fragment) {
            when (mode) {
                0 -> {
                    // The cast throws ClassCastException if mode 0 is invoked with anything but a
                    // View.
                    p1 as View
                    // Advance the spotlight to its next target
                    cancelHandle?.let { it.show(it.currentIndex + 1) }
                    // overlayThree must be set by this point, or the !! throws
                    // NullPointerException.
                    overlayThree!!.startAnimation(
                        AnimationUtils.loadAnimation(
                            requireContext(),
                            R.anim.slide_in_rightspotlight
                        )
                    )
                }

                else -> {
                    p1 as Activity
                    // This finishes the fragment's own activity, not the argument. It does nothing
                    // when the fragment is detached and activity is null.
                    activity?.finish()
                }
            }


        }

    }
}
