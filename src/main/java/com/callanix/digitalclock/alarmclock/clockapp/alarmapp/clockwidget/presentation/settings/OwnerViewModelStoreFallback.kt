/*
 * Obtains a ViewModelStore by passing the lazy owner and the text "owner.viewModelStore" to h_2.a
 * on each call.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import androidx.datastore.preferences.protobuf.h_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreFallback(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return h_2.a(owner,"owner.viewModelStore")
    }
}
