/*
 * While the activity's lifecycle scope is active, requests app update info and passes it on
 * success to UiActionHandler with code 12; any exception thrown while starting the request is
 * swallowed.
 */
package app.base

import app.alarm.data.UiActionHandler
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import kotlinx.coroutines.Job

internal suspend fun splashStalledUpdate(activity: SplashActivity) {
    val scope = activity.lifecycleScope
    // A context with no Job counts as active.
    val active = scope.coroutineContext[Job]?.isActive ?: true
    if (active) {
        try {
            if (activity.appUpdateManager != null) {
                Log.d("IN_AP_UPDATE", "checkIsUpdateStalled: ")
                activity.appUpdateManager?.appUpdateInfo
                    ?.addOnSuccessListener { UiActionHandler(activity, 12).invoke(it) }
            }
        } catch (e: Exception) {
        }
    }
}
