/*
 * Supplies the default ViewModel creation extras of the fragment's host activity, which
 * requireActivity requires to be attached when invoked.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {
    /**
     * Read on each call rather than at construction, so the fragment only needs an activity once
     * invoked.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
