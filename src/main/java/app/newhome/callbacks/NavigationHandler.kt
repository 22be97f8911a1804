/*
 * Either registers the home back-press callback or steps the spotlight guide back, depending on
 * the mode, and ignores its argument. Mode 0 adds NewHomeBackCallback to the activity's back
 * dispatcher. Other modes move cancelHandle back one step and slide overlayOne in.
 */
package app.newhome.callbacks

import android.view.animation.AnimationUtils
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment

class NavigationHandler(
    private val mode: Int,
    private val fragment: NewHomeFragment
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        NewHomeFragment.DEFAULT_STATE
        when (mode) {
            0 -> {
                // Because the callback is tied to viewLifecycleOwner, it is removed when the
                // fragment's view is destroyed. Each call adds another callback, and the
                // dispatcher runs the most recently added enabled one first.
                fragment.activity?.onBackPressedDispatcher?.addCallback(
                    fragment.viewLifecycleOwner,
                    NewHomeBackCallback(fragment)
                )
            }
            else -> {
                // Steps the guide back one index, or skips the step when cancelHandle is null.
                // overlayOne must be non-null here.
                fragment.cancelHandle?.let { it.show(it.currentIndex - 1) }
                fragment.overlayOne!!.startAnimation(
                    AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.slide_in_leftspotlight)
                )
                return Unit
            }
        }
        return Unit
    }
}
