/*
 * Returns the host activity's default view-model factory on each call, so view models get
 * activity-level defaults.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactorySupplier(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if the fragment has no activity yet.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
