/*
 * Gives the default creation extras of the owner from resolveOwner when it implements
 * HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty, so a value is always
 * returned.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import viewmodels.resolveOwner

class OwnerCreationExtrasLookup(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        (owner.resolveOwner() as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
