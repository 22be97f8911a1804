package app.room

import android.os.Bundle
import app.di.BindingFragment

/**
 * Posted by BindingFragment.onViewCreated, so kind 5 runs the fragment's onViewBound once its view
 * is attached and laid out.
 */
class DeferredRunnable(val kind: Int, val target: Any?, val savedInstanceState: Bundle?) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as BindingFragment<*>).onViewBound()
        }
    }
}
