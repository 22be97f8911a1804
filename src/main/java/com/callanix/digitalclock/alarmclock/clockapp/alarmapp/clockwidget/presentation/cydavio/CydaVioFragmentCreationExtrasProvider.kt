/*
 * Gives view model creation extras on each call, read from the owner returned by
 * LazyAccess.ownerOf.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import lazyaccess.LazyAccess

class CydaVioFragmentCreationExtrasProvider(
    val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val storeOwner = LazyAccess.ownerOf(owner)
        // The fallback to CreationExtras.Empty covers owners that do not implement
        // HasDefaultViewModelProviderFactory.
        return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
