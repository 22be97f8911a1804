package app.ads2

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.InterstitialLoader
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.reflect.KFunction1

/**
 * The screens' view of ads and analytics: adViewModel holds the ad loaders, loaded ads and remote
 * settings; the events go to Firebase Analytics under the screen's name.
 */
class AnalyticsViewModel(val adViewModel: AdViewModel) : ViewModel() {
    private var onboardingLogged = false

    /** Plan and language names the offer screen shows once a purchase or restore reports them. */
    val purchaseResult = MutableLiveData<String?>()
    val restoreResult = MutableLiveData<String?>()

    fun logEvent(event: String, screen: String) {
        adViewModel.firebaseAnalytics.logEvent(event, Bundle().apply { putString("screen", screen) })
    }

    fun logEvent(event: String, params: Bundle) = adViewModel.firebaseAnalytics.logEvent(event, params)

    fun isOnboardingLogged() = onboardingLogged

    fun onboardingstart() {
        onboardingLogged = true
        logEvent("onBoarding_start", "onBoardingScreen")
    }

    fun onboardingnext() = logEvent("onBoarding_next", "onBoardingScreen")

    fun onboardingskip() = logEvent("onBoarding_skip", "onBoardingScreen")

    fun logLanguageSelected() = logEvent("Language_Selected", "LanguageScreen")

    fun onSubscriptionShown() = logEvent("Subscription_Shown", "SplashScreen")

    fun onAdsInitialized() = logEvent("Ads_Initialized", "SplashScreen")

    /** False once the user pays: the loaded ads are dropped and no screen shows them again. */
    var adsEnabled = true
        private set

    fun disableAds() {
        adsEnabled = false
        refresh()
    }

    fun enableAds(paid: Boolean) {
        adsEnabled = !paid
    }

    /**
     * Loads the add/update-alarm interstitial into adViewModel.alarmInterstitialLoader, when an
     * activity and the remote setting allow it; otherwise onSkipped runs and nothing is requested.
     */
    fun loadInterstitialAd(onLoaded: KFunction1<InterstitialAd, Unit>, onFailed: () -> Unit, onSkipped: () -> Unit) {
        val activity = adViewModel.activity
        val details = adViewModel.remoteAdSettings?.Onclick_Add_Alarm_Update
        if (activity == null || details == null || !adsEnabled) {
            onSkipped()
            return
        }
        val loader = InterstitialLoader(activity)
        adViewModel.alarmInterstitialLoader = loader
        loader.load("Alarm", activity.getString(R.string.alarminterstitial),
            AlarmInterstitialCallback(adViewModel, onFailed, onLoaded), details.show)
    }

    /** Drops the native ads already loaded, so a screen shows one again only after a new load. */
    fun refresh() {
        adViewModel.homeNativeAd.postValue(null)
        adViewModel.exitNativeAd.postValue(null)
        adViewModel.exitOverlayNativeAd.postValue(null)
    }
}
