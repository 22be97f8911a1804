/*
 * Adapts a Kotlin lambda to a LiveData Observer, passing each new value straight to it, and
 * exposes the lambda as its function delegate.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverWrapper(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(it: Any?) {
        callback(it)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Two wrappers around the same lambda compare equal, and so do this wrapper and any other
     * FunctionAdapter observer with an equal delegate.
     */
    override fun equals(other: Any?): Boolean {
        fun matches(other: Any?): Boolean {
            // Anything that is not an Observer, or not a FunctionAdapter, gives null here and so
            // compares unequal.
            val anotherCallback: Function<*>? = (other as? Observer<*>)?.let { observer ->
                (observer as? FunctionAdapter)?.functionDelegate
            }
            return callback == anotherCallback
        }
        return matches(other)
    }

    /**
     * Matches equals, which compares only the lambda.
     */
    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
