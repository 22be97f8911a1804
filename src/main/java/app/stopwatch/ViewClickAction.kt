/*
 * Click handler that passes true to boolCallbackH, if set.
 */
package app.stopwatch

import android.view.View
import app.extensions.boolCallbackH

class ViewClickAction : (View) -> Unit {
    override fun invoke(it: View) {
        boolCallbackH?.invoke(true)
    }
}
