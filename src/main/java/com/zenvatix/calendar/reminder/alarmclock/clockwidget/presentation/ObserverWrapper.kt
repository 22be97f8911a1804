/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to it. Equality and
 * hashCode follow the wrapped function, so wrappers of the same function compare equal.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation

import androidx.lifecycle.Observer

class ObserverWrapper<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is ObserverWrapper<*> && other.callback == callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
