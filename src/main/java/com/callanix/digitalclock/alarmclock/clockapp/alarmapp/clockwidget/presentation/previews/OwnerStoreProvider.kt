/*
 * Casts the wrapped function's result to a view-model store owner, so any other result, null
 * included, throws.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProvider(private val provider: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
