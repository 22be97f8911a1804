/*
 * Loads and shows an app-open ad for the process. The constructor registers for activity
 * callbacks, which track the activity now in front, and for process lifecycle events. On each
 * process ON_START, the manager either shows the cached ad over that activity or calls fetchAd.
 * The ad and the enable flags live in the companion, so every instance shares them.
 */
package com.zenvatix.calendar.reminder.alarmclock.adsmodule.OpenAds

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.InterstitialLoader
import app.openad.AppOpenFullScreenCallback
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.core.bases.BaseApp
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppOpenManager(application: BaseApp,adUnitId : String) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private val tag = "AppOpenManager"
    private val adsLogTag = "AdsLog"
    private val adUnitId: String
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    var isShowingAd = false
    /**
     * Epoch milliseconds of the last successful load, which isAdAvailable compares with the
     * current time.
     */
    private var loadTimeMillis: Long = 0
    private val application: BaseApp


    init {
        this.application = application
        this.adUnitId = adUnitId
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun fetchAd() {
        Log.i("TAG", "fetchAd: 65464555555555554 6878797887 $loadAdsEnabled")
        // A cached ad that is still fresh is kept, so no second request is made.
        if (isAdAvailable()) {
            return
        }
        // With loadAdsEnabled false, nothing is requested and any cached ad stays in place.
        if (loadAdsEnabled){
            Log.e("TAG", "loadAds: Open Ad Ad Call ")

            loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(openAd: AppOpenAd) {
                    Log.e("TAG", "loadAds: Open Ad  Loaded " )
                    appOpenAd = openAd
                    GlobalScope.launch(Dispatchers.Main) {
                        loadTimeMillis = Date().time
                    }

                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("TAG", "loadAds: Open Ad Failed ${loadAdError.message} " )
                    GlobalScope.launch(Dispatchers.Main) {
                    }
                }
            }
            val request: AdRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                application.applicationContext,
                adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback!!
            )
        }
    }

    /** Check if ad exists and can be shown.  */
    private fun isAdAvailable(): Boolean {
        // 4 * 3600000 is 14,400,000 ms, or four hours. An ad loaded at time t counts as available
        // until just before t plus four hours; after that, fetchAd loads a new one.
        return appOpenAd != null && Date().time - loadTimeMillis < 4 * 3600000
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        Log.i("TAG", "onActivityCreated: 5434344554  $activity")
    }

    override fun onActivityStarted(activity: Activity) {
        // Both started and resumed record the activity, so onStart sees the one now in front.
        currentActivity = activity
    }


    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity

    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // The reference is cleared when any activity is destroyed, not only the current one.
        currentActivity = null
    }
    /**
     * Runs when the process as a whole comes to the foreground, not on every activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.i("TAG", "showAdIfAvailable: 123  $showAdsEnabled   $showAdsEnabled")
        Log.i("TAG", "showAdIfAvailable: 456  $loadAdsEnabled ")
        // While an interstitial is showing, the open ad is not shown and only preloaded.
        if (InterstitialLoader.isAdShowing) {
            fetchAd()
        } else if (currentActivity?.localClassName != "com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen"
            ) {
            if (currentActivity?.localClassName != "com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity") {

                if (currentActivity?.localClassName != "com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.OverlayCydaVioScreen"
                    && !isShowingAd && isAdAvailable() && showAdsEnabled){
                    Log.i("TAG", "showAdIfAvailable: 3244444444444442  $isShowingAd ")
                    val fullScreenContentCallback = AppOpenFullScreenCallback(this)

                    appOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
                    appOpenAd!!.show(currentActivity!!)

                } else {
                    fetchAd()
                }

            }
            else {
                fetchAd()

            }

        }
        else {
            fetchAd()

        }



        Log.d(tag, "onStart")
    }

    companion object{
        /**
         * Process-wide state: the cached ad outlives any one manager, and every fetchAd and
         * onStart call reads the enable flags afresh.
         */
        var appOpenAd: AppOpenAd? = null
        var appOpenBackground2 = false
        var showAdsEnabled = true
        var loadAdsEnabled = true
    }
}
