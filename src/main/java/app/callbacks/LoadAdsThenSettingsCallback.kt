/*
 * Handles the night clock entry on the home screen. When no interstitial is cached and ads are
 * enabled, it starts loading the night clock interstitial, whose loaded result goes to the
 * activity's onInterstitialLoaded. It then stops a running stopwatch, sets the settings preview
 * mode to night and navigates from home to settings. The ad loading runs outside the try block, so
 * its exceptions are not swallowed there.
 */
package app.callbacks

import android.util.Log
import app.ads.InterstitialLoader
import app.ads2.CydaVioInterstitialCallback
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig.RemoteAdDetails
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig.RemoteAdSettings
import kotlin.jvm.internal.Ref
import androidx.navigation.NavController

class LoadAdsThenSettingsCallback(val activity: MainActivity, val navRef: Ref.ObjectRef<NavController>) :
    (Any?) -> Unit {

    override fun invoke(it: Any?) {
        val activity = activity
        val navRef = navRef
        val analytics = activity.analyticsViewModel
        if (analytics.adViewModel.splashInterstitialAd == null && activity.interstitialAd == null && analytics.adsEnabled) {
            // A bound reference, so the loaded interstitial is delivered to this particular
            // activity instance.
            val cydaVioAdCallback = activity::onInterstitialLoaded
            Log.e("TAG", "loadAds: 45454  ")
            val adViewModel = analytics.adViewModel
            Log.e(adViewModel.logTag, "loadCydaVioStyleClickInt: 4535464354  ")
            Log.e("TAG", "loadAds: loadCydaVioStyleClickInt Ad  Call")
            // Only load the night clock interstitial when an activity and remote ad settings are available
            if (adViewModel.activity != null) {
                val remoteAdSettings: RemoteAdSettings? = adViewModel.remoteAdSettings
                if (remoteAdSettings != null) {
                    val cydaVioOnclickStyles: RemoteAdDetails? = remoteAdSettings.Night_Clock_Onclick_Styles
                    if (cydaVioOnclickStyles != null) {
                        val show = cydaVioOnclickStyles.show
                        // Each call builds a new loader and stores it on the ad view model,
                        // replacing any loader stored before.
                        val interstitialLoader = InterstitialLoader(adViewModel.activity!!)
                        adViewModel.cydaVioInterstitialLoader = interstitialLoader
                        // Throws if the ad view model has no context, and this step is not covered
                        // by the try below.
                        val adUnitId = adViewModel.context!!.resources.getString(R.string.NightStyleClickInt)
                        // The remote show flag is passed through unchanged; the empty lambda is
                        // the callback's other action.
                        interstitialLoader.load(
                            "Night Clock",
                            adUnitId,
                            CydaVioInterstitialCallback(adViewModel, {}, cydaVioAdCallback),
                            show
                        )
                    }
                }
            }
        }
        // Any exception from here on is caught and dropped, so a failed navigation leaves the user
        // on the home screen with no error shown.
        try {
            // isSaving holds the running state (setRunning writes it); a null value counts as not
            // running. A running stopwatch is stopped before leaving home.
            if (activity.stopWatchViewModel.stopWatchRepo.isSaving.value == true) {
                activity.stopWatchViewModel.setRunning(false)
            }
            // The mode is written before navigating, so it is already set when the settings
            // destination opens.
            activity.settingViewModel.repository.previewMode = "night"
            // If the reference holds no controller yet, navigation is skipped silently.
            navRef.element?.navigate(R.id.action_newHome_to_settings)
        } catch (e: Exception) {
        }
    }
}
