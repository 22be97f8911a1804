/*
 * Turns the fragment from a FragmentSupplier into a ViewModelStoreOwner by casting it on each
 * call.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import androidx.lifecycle.ViewModelStoreOwner

class ParentViewModelStoreSupplier(private val fragmentSupplier: FragmentSupplier) :
    () -> ViewModelStoreOwner {
    override fun invoke() = fragmentSupplier() as ViewModelStoreOwner
}
