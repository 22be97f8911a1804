/*
 * Checks the draw-over-other-apps permission, stores the outcome as a string flag, and restores
 * the apply button only when permission is granted.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import android.provider.Settings
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

internal class OverlayPermissionCoroutine(private val fragment: PreviewFragment) {

    operator fun invoke() {
        val requireContext = fragment.requireContext()
        if (Settings.canDrawOverlays(requireContext)) {
            SharedHelper.putString(fragment.requireContext(), "displaypermission", "true")
            // The denied branch only stores the flag and leaves the button untouched.
            SomeResultEnableCoroutine(fragment)()
        } else {
            SharedHelper.putString(fragment.requireContext(), "displaypermission", "false")
        }
    }
}
