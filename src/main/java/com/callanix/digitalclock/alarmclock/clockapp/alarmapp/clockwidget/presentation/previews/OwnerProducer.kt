/*
 * Adapts a FragmentProducer into a ViewModelStoreOwner supplier by invoking it, since every
 * Fragment is a ViewModelStoreOwner.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import androidx.lifecycle.ViewModelStoreOwner

// this class which return the fragment irself.
internal class OwnerProducer(private val producer: FragmentProducer): Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}
