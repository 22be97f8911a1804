/*
 * Click callback that casts its argument to View and does nothing else.
 */
package app.newhome.callbacks

import android.view.View

class NoOpClickListener : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val view = p1 as View
    }
}
