/*
 * Resolves a lazy owner on first use and returns its view-model store.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProvider(private val ownerLazy: Lazy<Any?>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerLazy.value
        // The cast is unchecked, so a lazy value that is null or not a ViewModelStoreOwner throws
        // here.
        return (owner as ViewModelStoreOwner).viewModelStore
    }
}
