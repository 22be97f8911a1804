package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Holds the owner as a Lazy and never reads it at construction, so resolving it is left to the
 * store request.
 */
class CydaVioFragmentViewModelStoreOwnerProvider(
    val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    // Resolves the view model store of the lazily produced owner.
    override fun invoke(): ViewModelStore =
        androidx.datastore.preferences.protobuf.h_2.a(owner, "owner.viewModelStore")
}
