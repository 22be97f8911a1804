/*
 * Returns the host activity's view-model store on each call, so view models are shared at activity
 * scope.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreSupplier(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Looked up at call time and throws if the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
