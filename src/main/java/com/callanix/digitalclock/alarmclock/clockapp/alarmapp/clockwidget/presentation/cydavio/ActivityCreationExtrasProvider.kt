/*
 * Supplies the host activity's default view-model creation extras, read anew on each call;
 * requireActivity throws if the fragment is detached.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        fragment.requireActivity().defaultViewModelCreationExtras
}
