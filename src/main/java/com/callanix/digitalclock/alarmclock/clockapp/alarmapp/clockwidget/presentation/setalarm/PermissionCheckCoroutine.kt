/*
 * On Android 13 and above, checks whether the notification permission is granted, whether a
 * rationale should be shown, or neither, and only logs which of the three holds. Below Android 13
 * it logs once. It requests nothing and changes no state, and any exception is swallowed.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import app.extensions.runIfActivityAvailable

internal suspend fun permissionCheck(fragment: SetAlarmFragment) {
    Log.e(fragment.logTag, "454545554: ")
    try {
        Log.e(fragment.logTag, "43544445  : ")
        fragment.runIfActivityAvailable {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Log.e(fragment.logTag, "45454545655688  : ")
                when {
                    (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED) -> {
                        Log.e(fragment.logTag, "454545645  1: ")
                    }

                    // This branch is reached only when the permission is not granted. It is true
                    // when the user has denied it before without choosing not to be asked again.
                    fragment.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS) -> {
                        Log.e(fragment.logTag, "454545645  2: ")
                    }

                    else -> {
                        Log.e(fragment.logTag, "454545645  3: ")
                    }
                }
            } else {
                Log.e(fragment.logTag, "45457567455534564  : ")
            }
        }
    } catch (ignored: Exception) {
        // Ignore
    }
}
