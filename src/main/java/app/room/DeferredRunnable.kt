package app.room

import android.os.Bundle
import app.di.BindingFragment

/**
 * Work posted to a view to run once it is attached. Kind 5: the binding fragment's views are made,
 * so it sets them up (onViewBound); [savedState] is the state its view was created with.
 */
class DeferredRunnable(
    private val kind: Int,
    private val target: Any,
    private val savedState: Bundle?,
) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as BindingFragment<*>).onViewBound()
        }
    }
}
