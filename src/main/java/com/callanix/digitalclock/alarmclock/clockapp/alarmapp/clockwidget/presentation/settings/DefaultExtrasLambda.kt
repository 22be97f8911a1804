/*
 * Picks the creation extras for a view model from a lazily supplied owner, and falls back to empty
 * extras when the owner offers no defaults.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import androidx.lifecycle.HasDefaultViewModelCreationExtras
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun `DefaultViewModelProviderFactory$delegate$2`(lazySoOwner: Lazy<ViewModelStoreOwner>): CreationExtras {
    // Reading value initializes the lazy owner if it has not been initialized yet.
    val owner = lazySoOwner.value
    return if (owner is HasDefaultViewModelCreationExtras)
        owner.defaultViewModelCreationExtras
    else
        CreationExtras.Empty
}
