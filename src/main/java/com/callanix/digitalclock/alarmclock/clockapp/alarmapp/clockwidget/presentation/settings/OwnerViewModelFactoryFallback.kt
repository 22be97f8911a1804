/*
 * Picks the default ViewModel factory of the owner returned by resolveOwner when that owner
 * implements HasDefaultViewModelProviderFactory.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodels.resolveOwner

class OwnerViewModelFactoryFallback(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * An owner without a default factory falls back to the fragment's own default factory.
     */
    override fun invoke() = (owner.resolveOwner() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
