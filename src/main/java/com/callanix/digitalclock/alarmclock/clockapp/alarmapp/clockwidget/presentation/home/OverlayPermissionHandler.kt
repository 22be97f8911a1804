package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home

import android.provider.Settings
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Follow-up of the overlay permission screen opened from the home clocks: stores whether the
 * permission is now held, as "true" or "false" under "displaypermission".
 */
class OverlayPermissionHandler(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val granted = Settings.canDrawOverlays(fragment.requireContext())
        SharedHelper.putString(fragment.requireContext(), "displaypermission", granted.toString())
    }
}
