/*
 * Supplies creation extras as a function object, taking them from the lazily held owner when that
 * owner offers defaults.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import lazyaccess.LazyAccess

class CydaVioFragmentCreationExtrasOwnerProvider(
    val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val storeOwner = LazyAccess.ownerOf(owner)
        // If the owner lacks HasDefaultViewModelProviderFactory, the conditional cast yields null
        // and Empty is returned.
        return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
