package listeners

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity

/** The update check failed (no Play Store, offline): logged, and the splash goes on as usual. */
class UpdateFailureListener(private val activity: SplashActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e(activity.logTag, "checkUpdate: failed " + e.message)
    }
}
