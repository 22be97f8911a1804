/*
 * Turns the Any from CydaVioFragmentOwnerProvider into a ViewModelStoreOwner, throwing
 * ClassCastException when that value is not one.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import androidx.lifecycle.ViewModelStoreOwner

class CydaVioFragmentOwnerCast(
    val provider: CydaVioFragmentOwnerProvider,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider.invoke() as ViewModelStoreOwner
}
