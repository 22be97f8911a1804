package app.newhome.callbacks

import android.view.View

/** Click handler that does nothing. */
class NoOpViewClickA : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The cast throws ClassCastException when the argument is not a View.
        val view = p1 as View
    }
}
