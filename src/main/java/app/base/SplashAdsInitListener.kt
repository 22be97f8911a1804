/*
 * Handles the mobile ads SDK finishing initialization on the splash screen. It logs each adapter's
 * status. If the activity is not finishing and billing is not available, it may start a refresh
 * coroutine and begins loading the splash interstitial through the splash view model's ad view
 * model. The loader is stored on the ad view model before loading, so a later callback skips a
 * second load. Whenever the activity is not finishing, it ends by telling the splash view model
 * that ads are initialized.
 */
package app.base

import app.ads.InterstitialLoader
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads2.SplashInterstitialCallback

class SplashAdsInitListener(
    val activity: SplashActivity
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        Log.e(activity.logTag, "initializeMobileAdsSdk: 54555454")
        val statusMap: Map<String, AdapterStatus> = initializationStatus.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            // Keys come from the map's own key set, so the !! below relies on each entry still
            // being present.
            val status = statusMap[adapterClass]
            Log.d(
                "checkAD 11111111111", String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, status!!.description, status.latency
                )
            )
        }
        with(activity) {
            if (!isFinishing) {
                // Ads load only when isBillingAvailable() returns false; otherwise control goes
                // straight to onAdsInitialized.
                if (!getPremiumManager().isBillingAvailable()) {
                    val localizedScreen =
                        SharedHelper.getString(activity, "localizedScreen")
                    Log.e("TAG", "timeToMove: 56655665  3  $localizedScreen ")
                    // The refresh coroutine runs on the main dispatcher unless the
                    // "localizedScreen" preference is exactly "done", so a missing value also
                    // starts it.
                    if (localizedScreen != "done") {
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = AdsRefreshCoroutine(activity)
                        )
                    }
                    val model = getSplashViewModel()
                    // A bound reference to the activity's onAdLoaded, passed with the
                    // SplashAdHandler into the interstitial callback so load results reach the
                    // activity.
                    val loadedHandler = activity::onAdLoaded
                    val adHandler = SplashAdHandler(activity)
                    Log.e("TAG", "loadAds: 45454  ")
                    val adsManager = model.adViewModel
                    val details = adsManager.remoteAdSettings?.splash_Native_Ads
                    val show = adsManager.remoteAdSettings?.splash_Native_Ads?.show
                    Log.e("TAG", "loadAds: loadSplashInt Ad Call   $details  $show ")
                    val currentActivity = adsManager.activity
                    // Load the splash interstitial only once
                    if (currentActivity != null && adsManager.splashInterstitialLoader == null) {
                        val loader = InterstitialLoader(currentActivity)
                        adsManager.splashInterstitialLoader = loader
                        // context!! throws if the ad view model holds an activity but no context.
                        val adUnitId =
                            adsManager.context!!.resources.getString(R.string.splashinterstiatal)
                        loader.load(
                            "Splash",
                            adUnitId,
                            SplashInterstitialCallback(adsManager, adHandler, loadedHandler),
                            true
                        )
                    }
                }
                val viewModel = getSplashViewModel()
                getPremiumManager().isBillingAvailable()
                // Runs on every non-finishing path, whether or not an ad load was started.
                viewModel.onAdsInitialized()
            }
        }
    }
}
