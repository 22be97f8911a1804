/*
 * Works as a one-argument function that applies the background string in the shared holder to the
 * image view, through the fragment's activity.
 */
package app.cydavio

import android.widget.ImageView
import extensions.applyBackground
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import kotlin.jvm.internal.Ref

class CydaVioActivityCallback(
    val fragment: CydaVioFragment,
    val bgHolder: Ref.ObjectRef<String>,
    val imageView: ImageView,
) : (Any?) -> Any? {

    override fun invoke(args: Any?): Any? {
        // The cast throws ClassCastException when the argument is not an Activity.
        val activity = args as android.app.Activity


        // The holder's element is read at call time, so a value set after construction is the one
        // applied.
        applyBackground(fragment.requireActivity(), bgHolder.element, imageView)
        return Unit
    }
}
