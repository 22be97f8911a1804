/*
 * Pushes each animation frame's value into a view, with the mode choosing the view and the
 * property. Mode 0 treats the target as a holder of an ImageView and sets its ConstraintLayout
 * width in pixels. Any other mode treats the target as a FadeController and sets its fade view's
 * alpha. The animator's value type must match the mode: Int for mode 0 and Float otherwise.
 */
package app.newhome.callbacks

import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import animations.FadeController
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import kotlin.jvm.internal.Ref

class AnimationUpdateHandler(
    private val target: Any,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val imageHolder = target as Ref.ObjectRef<ImageView>
                NewHomeFragment.DEFAULT_STATE
                // Assigning the params back makes the view lay out again with the new width. For
                // example, a frame value of 240 sets the width to 240 px. A null element, or a
                // parent that is not a ConstraintLayout, makes this cast throw.
                val params = imageHolder.element?.getLayoutParams() as ConstraintLayout.LayoutParams
                params.width = animation.getAnimatedValue() as Int
                imageHolder.element.setLayoutParams(params)
            }
            else -> {
                val holder = target as FadeController
                val alpha = animation.getAnimatedValue() as Float
                holder.fadeView.setAlpha(alpha)
            }
        }
    }
}
