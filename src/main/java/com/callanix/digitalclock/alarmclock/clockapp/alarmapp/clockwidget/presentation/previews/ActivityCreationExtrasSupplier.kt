/*
 * Hands out the host activity's default view-model creation extras each time it is invoked.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasSupplier(private val fragment: Fragment) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke only after attachment.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
