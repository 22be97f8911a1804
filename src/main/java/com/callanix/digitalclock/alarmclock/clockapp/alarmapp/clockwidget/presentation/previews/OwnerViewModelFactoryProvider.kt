/*
 * Picks the view-model factory for a lazily resolved owner: the owner's own default factory comes
 * first, and the fragment's is the fallback.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner on the first invoke, not at construction.
        val owner = ownerLazy.value
        // For example, an owner that is only a ViewModelStoreOwner fails this safe cast, so the
        // fragment's default factory is used.
        return (owner as? HasDefaultViewModelProviderFactory)?.let {
            it.defaultViewModelProviderFactory
        }
            ?: fragment.defaultViewModelProviderFactory
    }
}
