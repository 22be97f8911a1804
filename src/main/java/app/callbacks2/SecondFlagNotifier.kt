/*
 * Click function that passes true to the shared boolCallbackK and does nothing while that callback
 * is null.
 */
package app.callbacks2

import android.view.View
import app.extensions.boolCallbackK

class SecondFlagNotifier : Function1<View, Unit> {
    override fun invoke(it: View) {
        boolCallbackK?.invoke(true)
    }
}
