/*
 * Supplies the ViewModelProvider.Factory for view model creation, preferring the owner's default
 * factory and otherwise using the fragment's own.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import lazyaccess.LazyAccess

class CydaVioFragmentDefaultFactoryProvider(
    val fragment: Fragment,
    val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = LazyAccess.ownerOf(owner)
        // When the owner from LazyAccess.ownerOf lacks HasDefaultViewModelProviderFactory, the
        // cast yields null and the fragment's factory is used.
        return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
