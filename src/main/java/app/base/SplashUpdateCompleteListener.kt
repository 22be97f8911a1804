/*
 * A completion listener for an app-update-info task that only writes a log line, reading neither
 * the result nor any failure.
 */
package app.base

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity

class SplashUpdateCompleteListener(
    val activity: SplashActivity
) : OnCompleteListener<AppUpdateInfo> {
    override fun onComplete(task: Task<AppUpdateInfo>) {
        Log.e(activity.logTag, "checkUpdate: 454554  ")
    }
}
