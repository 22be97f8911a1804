package app.ads2

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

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

    /** Drops the native ads already loaded, so a screen shows one again only after a new load. */
    fun refresh() {
        adViewModel.homeNativeAd.postValue(null)
        adViewModel.exitNativeAd.postValue(null)
        adViewModel.exitOverlayNativeAd.postValue(null)
    }
}
