/*
 * Turns the fragment from a FragmentProvider into a ViewModelStoreOwner by casting it on each
 * call.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val fragmentProvider: FragmentProvider) :
    () -> ViewModelStoreOwner {
    override fun invoke() = fragmentProvider() as ViewModelStoreOwner
}
