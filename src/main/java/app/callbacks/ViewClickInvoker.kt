/*
 * On a view click, passes true to the shared boolCallbackC if one is set.
 */
package app.callbacks

import android.view.View
import app.extensions.boolCallbackC

class ViewClickInvoker : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val it = p1 as View
        boolCallbackC?.invoke(true)
    }
}
