/*
 * Chooses the splash screen's next step once an interstitial ad load finishes. When the stored
 * "getstarted" value is "true", run either shows the view model's interstitial inside a coroutine
 * or navigates at once; otherwise it reveals the get-started controls. The launched job is kept in
 * activity.pendingJob so NextMoveIntentCoroutine can cancel it. AdResumeCoroutine routes on
 * getStartedAccepted after the ad.
 */
package app.base

import android.util.Log
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import app.ads.InterstitialLoader
import app.injection.FragmentLaunchAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdLoadedCoroutine(
    private val activity: SplashActivity,
    private val interstitialAd: InterstitialAd?
) {
    fun run(coroutineScope: CoroutineScope) {
        // A finishing activity must not start a coroutine or touch views, so nothing is done.
        if (activity.isFinishing) return

        val value = SharedHelper.getString(activity, "getstarted")
        if (value == "true") {
            activity.getStartedClicked = true
            // The constructor's interstitialAd serves only as a presence check; the ad actually
            // shown comes from the view model's splashInterstitialLoader, and nothing is shown if
            // that loader is null.
            if (interstitialAd != null) {
               Log.e(activity.tag, "onAdLoaded: 56333  ", )
                activity.pendingJob = coroutineScope.launch {
                    if (activity.isAppPaused) return@launch
                    // Raised before show is called; show receives FragmentLaunchAction as its
                    // callback.
                    InterstitialLoader.isAdShowing = true
                    activity.getSplashViewModel().adViewModel.splashInterstitialLoader?.show { FragmentLaunchAction(activity, 2).invoke() }

                }
            } else {
                Log.e(activity.tag, "onAdLoaded: 5446644454554 ${interstitialAd}", )
                Log.e(activity.tag, "onResume: 5644554 14")
                Log.e(activity.tag, "onAdLoaded: 43343434  7")
                activity.moveToNextActivity()
            }
        } else {
            // First-launch path: the get-started controls become visible while the loading
            // animation and ad label are hidden, and no navigation happens here.
            activity.getStartedView?.visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.click_get_s)!!.visibility = View.VISIBLE
            activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)!!.visibility = View.GONE
            activity.findViewById<TextView>(R.id.tvAd)!!.visibility = View.GONE
        }
    }

    // Runs once the interstitial ad has been dismissed
    class AdResumeCoroutine(
        private val activity: SplashActivity
    ) {
        fun run() {
            Log.e(activity.tag, "onAdLoaded: 43343434  ", )
            // Drops the loader's reference to the ad that was just shown before routing on.
            activity.getSplashViewModel().adViewModel.splashInterstitialLoader?.loadedAd = null
            val accepted = activity.getStartedAccepted
            if (accepted) {
                Log.e(activity.tag, "onResume: 5644554 13")
                Log.e(activity.tag, "onAdLoaded: 43343434  6")
                activity.moveToOnboarding()
            } else {
                Log.e(activity.tag, "onResume: 5644554 12")
                Log.e(activity.tag, "onAdLoaded: 43343434  5")
                activity.moveToNextActivity()
            }
        }
    }

}
