/*
 * Gives the default ViewModel factory of the owner returned by resolveOwner, falling back to the
 * fragment's default factory when the owner does not implement HasDefaultViewModelProviderFactory.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodels.resolveOwner

class OwnerViewModelFactoryLookup(
    private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The cast yields null for an owner without a default factory, which selects the
        // fragment's.
        return (owner.resolveOwner() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
