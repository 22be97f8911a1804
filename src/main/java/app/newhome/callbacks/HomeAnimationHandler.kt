/*
 * Reacts to home-screen guide events, chosen by the mode. Mode 0 forwards a true result to
 * NewHomeEventHandler mode 1. Mode 1 leaves the guide by showing the pager, hiding the theme icon
 * and finishing cancelHandle. Other modes animate the width of the image inside overlayTwo,
 * passing frames to AnimationUpdateHandler mode 0 through a shared ObjectRef.
 */
package app.newhome.callbacks

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import kotlin.jvm.internal.Ref

class HomeAnimationHandler(
    private val mode: Int,
    private val fragment: NewHomeFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val boolValue = p1 as Boolean?
                NewHomeFragment.DEFAULT_STATE
                // Only an explicit true continues; false and null do nothing.
                if (boolValue == true) {
                    fragment.runIfActivityAvailable(NewHomeEventHandler(1, fragment))
                }
                return Unit
            }
            1 -> {
                // p1 must be a View, or this cast throws before the guide is closed.
                val view = p1 as View
                NewHomeFragment.DEFAULT_STATE
                fragment.homeFragment?.showPager()
                fragment.homeFragment?.setThemeIconVisible(false)
                fragment.cancelHandle?.finish()
                return Unit
            }
            else -> {
                val activity = p1 as Activity?
                NewHomeFragment.DEFAULT_STATE
                val imageHolder = Ref.ObjectRef<ImageView>()
                // overlayTwo must be non-null. Otherwise the holder stays empty and the first
                // frame's update fails in AnimationUpdateHandler.
                imageHolder.element = fragment.overlayTwo?.findViewById<ImageView>(R.id.textView13)
                // Produces Int pixel values from start_width to final_width, which is the value
                // type that AnimationUpdateHandler mode 0 requires.
                val animator = ValueAnimator.ofInt(
                    fragment.resources.getDimensionPixelSize(R.dimen.start_width),
                    fragment.resources.getDimensionPixelSize(R.dimen.final_width)
                )
                // The animation runs for 1200 ms with ease-in-out timing, so it is slow at both
                // ends and fastest midway.
                animator.setDuration(1200L)
                animator.setInterpolator(AccelerateDecelerateInterpolator())
                animator.addUpdateListener(AnimationUpdateHandler(imageHolder, 0))
                animator.start()
            }
        }
        return Unit
    }
}
