package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import androidx.fragment.app.Fragment

/**
 * Returns the fragment typed as Any; CydaVioFragmentOwnerCast narrows it afterwards.
 */
class CydaVioFragmentOwnerProvider(
    val fragment: Fragment,
) : () -> Any {
    override fun invoke(): Any = fragment
}
