/*
 * Exposes the fragment from a FragmentProvider as a ViewModelStoreOwner, which Fragment already
 * implements.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentStoreOwnerProvider(private val provider: FragmentProvider) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
