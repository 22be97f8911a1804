/*
 * Turns splash-screen events into one (Any?) -> Unit callback whose behaviour depends on kind.
 * Kind 0 takes app update info and may start an update flow. Every other kind takes a Boolean and
 * switches the screen between its loading state and its get-started state. The payload is cast
 * unchecked, so callers must pair each kind with the matching argument type.
 */
package app.base

import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity

class SplashStateCallback(
    val activity: SplashActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 requires p1 to be an AppUpdateInfo; anything else throws ClassCastException.
                val info = p1 as AppUpdateInfo
                Log.e(activity.logTag, "onCreate: 5454554554 88909 ")
                // The flow starts only when updateAvailability() returns 2 and the activity's
                // cancelAction update type is allowed; otherwise it just logs.
                if (info.updateAvailability() == 2) {
                    if (info.isUpdateTypeAllowed(activity.cancelAction)) {
                        Log.e(activity.logTag, "Update available")
                        // Set before the call and left set even if startUpdateFlowForResult
                        // throws, because that exception is swallowed.
                        activity.moveBlocked = true
                        try {
                            // The activity receives the update result under request code 1230.
                            activity.appUpdateManager?.startUpdateFlowForResult(
                                info,
                                activity.cancelAction,
                                activity,
                                1230
                            )
                        } catch (e: Exception) {
                        }
                    } else {
                        Log.e(activity.logTag, "No Update available")
                    }
                } else {
                    Log.e(activity.logTag, "No Update available")
                }
            }

            else -> {
                // A non-Boolean payload throws ClassCastException here.
                if (p1 as Boolean) {
                    // Get-started controls are hidden and the loading animation shown only when
                    // the "getstarted" preference is "true".
                    if (SharedHelper.getString(activity, "getstarted") == "true") {
                        activity.getStartedView?.visibility = View.GONE
                        activity.findViewById<TextView>(R.id.click_get_s)!!.visibility = View.GONE
                        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)!!.visibility =
                            View.VISIBLE
                    }
                    // The ads dialog opens only while no splash interstitial loader exists, which
                    // avoids re-prompting once loading has begun.
                    if (activity.getSplashViewModel().adViewModel.splashInterstitialLoader == null) {
                        Log.e(activity.logTag, "onResume: 5644554 9 ")
                        SplashActivity.showAdsDialog(activity)
                    }
                } else {
                    // false restores the get-started controls and hides the loading animation and
                    // ad label; each findViewById!! throws if the view is missing.
                    activity.getStartedView?.visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.click_get_s)!!.visibility = View.VISIBLE
                    activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)!!.visibility =
                        View.GONE
                    activity.findViewById<TextView>(R.id.tvAd)!!.visibility = View.GONE
                }
            }
        }
    }
}
