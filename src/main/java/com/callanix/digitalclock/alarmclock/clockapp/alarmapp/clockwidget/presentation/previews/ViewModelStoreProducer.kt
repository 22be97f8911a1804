package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// this class which returns a viewStore for viewModels store lifecycle with this fragment
internal class ViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore> {
    /**
     * The store is read from the resolved owner on each call, not cached here.
     */
    override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}
