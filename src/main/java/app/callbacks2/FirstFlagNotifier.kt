/*
 * Click function that passes true to the shared boolCallbackH and does nothing while that callback
 * is null.
 */
package app.callbacks2

import android.view.View
import app.extensions.boolCallbackH

class FirstFlagNotifier : Function1<View, Unit> {
    override fun invoke(it: View) {
        boolCallbackH?.invoke(true)
    }
}
