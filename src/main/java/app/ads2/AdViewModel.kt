package app.ads2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ads.InterstitialLoader
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig.RemoteAdSettings
import nativead.NativeAdLoader

/**
 * Holds the ad loaders, loaded ads and per-screen flags for this package. The callback classes
 * write straight into these fields, so renaming one means changing its callback too.
 */
class AdViewModel(
    val context: Context?,
    val remoteConfigHelper: FirebaseRemoteConfig,
    val firebaseAnalytics: FirebaseAnalytics,
) {

    // **************** INTERSTITIAL ADS VARIABLES ************************
    // _________________ INTERSTITIAL LOADERS_________________
    var splashInterstitialLoader: InterstitialLoader? = null
    /**
     * The matching interstitial callback sets each of these back to null when a load fails.
     */
    var homeStyleInterstitialLoader: InterstitialLoader? = null
    var cydaVioInterstitialLoader: InterstitialLoader? = null
    var alarmInterstitialLoader: InterstitialLoader? = null

    // _________________ INTERSTITIAL ADS_________________
    var splashInterstitialAd: InterstitialAd? = null

    // **************** NATIVE ADS VARIABLES ************************
    // _________________ NATIVE LOADERS_________________
    var homeStyleNativeLoader: NativeAdLoader? = null
    var cydaVioNativeLoader: NativeAdLoader? = null
    var alarmNativeLoader: NativeAdLoader? = null
    var timerNativeLoader: NativeAdLoader? = null

    /**
     * Only some callbacks use logTag; the others write the same "TAG" literal themselves.
     */
    val logTag = "TAG"

    // HOME SCREEN
    var firstLaunch = true

    // APP OPEN: the manager is created once, then this is cleared
    var shouldLoadOpenAd = true

    // LANGUAGE NATIVE
    val languageNativeAd = MutableLiveData<NativeAd?>()

    // HOME NATIVE
    val homeNativeAd = MutableLiveData<NativeAd?>()

    // NIGHTY CLOCK NATIVE
    val cydaVioNativeAd = MutableLiveData<NativeAd?>()

    // SETTING NATIVE
    val settingNativeAd = MutableLiveData<NativeAd?>()

    // ALARM NATIVE
    val alarmNativeAd = MutableLiveData<NativeAd?>()

    // TIMER NATIVE
    val timerNativeAd = MutableLiveData<NativeAd?>()

    // STOP WATCH NATIVE
    val stopWatchNativeAd = MutableLiveData<NativeAd?>()

    // _________________ NATIVE LOADERS FLAGS_________________
    var activity: Activity? = null
    /**
     * Each screen pairs a plain Loaded flag with an observable Loading value, and that screen's
     * native callback writes both.
     */
    var homeNativeLoaded = false
    val homeNativeLoading = MutableLiveData(false)
    var exitOverlayNativeLoaded = false
    val exitOverlayNativeLoading = MutableLiveData(false)
    var cydaVioNativeLoaded = false
    val cydaVioNativeLoading = MutableLiveData(false)
    var settingNativeLoaded = false
    val settingNativeLoading = MutableLiveData(false)
    var alarmNativeLoaded = false
    val alarmNativeLoading = MutableLiveData(false)
    var timerNativeLoaded = false
    val timerNativeLoading = MutableLiveData(false)
    var stopWatchNativeLoaded = false
    val stopWatchNativeLoading = MutableLiveData(false)
    var exitNativeLoaded = false
    var secondExitNativeLoaded = false

    val exitNativeAd = MutableLiveData<NativeAd?>()

    var exitNativeLoader: NativeAdLoader? = null

    val exitOverlayNativeAd = MutableLiveData<NativeAd?>()

    val secondExitNativeAd = MutableLiveData<NativeAd?>()

    var remoteAdSettings: RemoteAdSettings? = null

    /**
     * These start empty and are filled by AppLinksListener only after a successful fetch.
     */
    val privacyPolicyUrl = MutableLiveData("")
    val termsUrl = MutableLiveData("")
    val feedbackEmail = MutableLiveData("")

    val remoteConfig: FirebaseRemoteConfig

    // CONSTRUCTOR
    init {
        // The default app's default instance, not the remoteConfigHelper argument.
        // AppLinksListener reads this one, while RemoteSettingsListener reads remoteConfigHelper.
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // The ad settings are parsed once the fetch completes; the screens read remoteAdSettings.
        @Suppress("UNCHECKED_CAST")
        remoteConfigHelper.fetchAndActivate()
            .addOnCompleteListener(RemoteSettingsListener(this) as OnCompleteListener<Boolean>)
        // The release links (privacy, terms, feedback address) are filled once this fetch completes.
        @Suppress("UNCHECKED_CAST")
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(AppLinksListener(this) as OnCompleteListener<Boolean>)
    }
}
