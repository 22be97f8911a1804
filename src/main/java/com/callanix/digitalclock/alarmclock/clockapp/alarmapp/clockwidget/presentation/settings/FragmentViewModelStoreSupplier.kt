/*
 * Turns the fragment from a FragmentLookup into a ViewModelStoreOwner by casting it on each call.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreSupplier(private val fragmentLookup: FragmentLookup) :
    () -> ViewModelStoreOwner {
    override fun invoke() = fragmentLookup() as ViewModelStoreOwner
}
