package app.extensions

import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment

/**
 * Hands the insets that reach this fragment's view to [listener], whose result is passed on to
 * the children.
 */
fun Fragment.applyWindowInsets(listener: (View, WindowInsets) -> WindowInsets) {
    view?.setOnApplyWindowInsetsListener(listener)
}
