/*
 * Runs the app's launch screen and decides which screen comes next: subscription offer, main
 * screen, language choice or onboarding. onCreate applies the saved theme, opens the billing
 * connection, requests app update info and registers observers. Once the activity is started, it
 * sets up remote config, app-open ad flags, bar colors, the animation, a one-time recolor of saved
 * clock settings after a theme change, and the get-started button. Each onResume waits a second,
 * then branches on the "getstarted" and "consentuser" preferences and on the premium check, either
 * moving on after a delay or handing off to network-check callbacks. Those callbacks end in
 * timeToMove, which shows the splash interstitial or calls moveToNextActivity. The flags
 * isSplashFinished and isAppPaused and the jobs pendingJob and resumeJob are shared across these
 * paths.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash

import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.applovin.exoplayer2.callbacks.AdsDialogLoadCallback
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.gms.tasks.OnSuccessListener
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.OpenAds.AppOpenManager
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.LanguageScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding.OnBoardingActivity
import app.ads2.AnalyticsViewModel
import consent.AdsDialogManager
import app.base.AdLoadedCoroutine
import app.callbacks.DispatchingCallback
import app.extensions.checkNetworkAvailability
import app.extensions.getDeviceName
import app.extensions.isDarkTheme
import app.extensions.isNetworkConnected
import app.extensions.isServiceRunning
import app.extensions.setOnClickWithView
import app.base.InjectableActivity
import app.base.NoOpAction
import app.base.RefreshDataCoroutine
import app.base.SplashAdsInitListener
import app.base.SplashCallback
import app.base.SplashStateCallback
import app.base.splashStalledUpdate
import app.base.SplashUpdateCompleteListener
import base.TimerServiceCoroutine
import app.billing.OfferViewModel
import app.callbacks.ActionCallback2
import app.callbacks.EmptyAdInitListener
import app.flags.AppFlags
import widget.DialogHolder
import listeners.UpdateFailureListener
import app.billing.repository.RepositoryHolder
import app.settings.ui.SettingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : InjectableActivity() {
    /**
     * Assigned only inside the started-state coroutine in onCreate. Until then it is null, and the
     * ?. calls in onResume and timeToMove that toggle its visibility do nothing.
     */
    var getStartedView: TextView? = null
    /**
     * Inserted as an anchor href by setupPrivacyText, so a change must happen before that call to
     * reach the shown text.
     */
    var privacyPolicyUrl =
        "https://policies.example/2023/09/digital-clock-privacy-policy.html"
    var termsUrl =
        "https://policies.example/2023/09/digital-clock-terms-conditions.html"
    /**
     * Read only in onActivityResult. With 1, a non-OK result for request code 1230 finishes the
     * activity, and an OK result is ignored because that branch needs 0.
     */
    val cancelAction = 1
    private var splashAnimationView : LottieAnimationView? = null
    private var isBillingTestingEnabled: Boolean = false
    /**
     * Holds the coroutine that shows the splash interstitial. moveToNextActivity cancels it first
     * so the ad is not shown once navigation has started.
     */
    var pendingJob: Job? = null
    /**
     * Cancelled and replaced on every onResume, so only one delayed routing pass is pending at a
     * time.
     */
    private var resumeJob: Job? = null
    /**
     * In timeToMove, true skips the interstitial and navigates straight away, but only when
     * "getstarted" is "true" and a loader exists.
     */
    var isReadDone: Boolean = false
    var adsDialogManager : AdsDialogManager? = null
    var billingTesting = false
    var moveBlocked = false
    var getStartedAccepted = false
    var getStartedClicked = false
    /**
     * Set before the dialog manager is created, so showAdsDialog builds and loads it at most once
     * per activity instance.
     */
    private var adsDialogShown: Boolean = false
    var isDialogInProgress: Boolean = false
    /**
     * True from onPause until one second into the next resume coroutine. The pending interstitial
     * job skips showing the ad while it is true.
     */
    var isAppPaused: Boolean = false
    /**
     * timeToMove and onAdLoaded do nothing while this is true. onActivityResult resets it to false
     * before calling timeToMove again.
     */
    var isSplashFinished: Boolean = false
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Must be assigned before onCreate reads its billing data source; otherwise the lateinit
     * access throws.
     */
    lateinit var repositoryDetail : RepositoryHolder

    /**
     * The JVM getter is renamed so the delegated property does not clash with the
     * getSplashViewModel() function below, which has the same JVM signature.
     */
    @get:JvmName("splashViewModelField")
    private val splashViewModel: AnalyticsViewModel by viewModels()

    /**
     * Its isBillingAvailable() result switches the screen to the ad-free path. It hides the ad
     * label, turns off app-open ads, shortens the splash delay and skips the network-check
     * callbacks.
     */
    private val premiumViewModel: OfferViewModel by viewModels()
    @get:JvmName("onboardingViewModelField")
    private val onboardingViewModel: SettingViewModel by viewModels()

    companion object {
        const val DEFAULT_FLAG = 0

        // Creates and loads the ads dialog manager once, and only while the activity is not
        // finishing. If anything throws, it falls back to moveToNextActivity so the screen does
        // not stay stuck.
        fun showAdsDialog(activity: SplashActivity) {
            try {
                Log.e(activity.tag, "adsDialog: 45455445 "+activity.adsDialogShown+" " )
                if (!activity.adsDialogShown) {
                    if (!activity.isFinishing) {
                        Log.e("TAG", "adsDialog: 5545546565  " )
                        activity.adsDialogShown = true
                        // Initialize and load the interstitial ad
                            if (activity.adsDialogManager == null) {
                                activity.adsDialogManager = AdsDialogManager(activity)

                                activity.adsDialogManager?.load(AdsDialogLoadCallback(activity))
                            }

                    }
                }
            } catch (e: Exception) {
                Log.e(activity.tag, "onResume: 5644554 17")
                activity.moveToNextActivity()
            }
        }

    }
    /**
     * Returns 2000 ms when billing is available and 11000 ms otherwise. The consent value does not
     * change the result, because both of its branches give 11000.
     */
    override fun getSplashDelay(): Long {
        val languageSet = SharedHelper.getString(this, "consentuser")
        return when {
            getPremiumManager().isBillingAvailable() -> 2000L
            else -> if (languageSet == "yes") 11000L else 11000L
        }
    }
    fun getPremiumManager() = premiumViewModel

    fun getSplashViewModel() = splashViewModel

    fun getOnboardingViewModel() = onboardingViewModel


    /**
     * The empty override means the back key does nothing here, so the user cannot leave the splash
     * screen that way.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Disable back button
    }
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        Log.e(tag, "onActivityResult: 65655656 655656 " )


        // Only request code 1230 is handled. Other results fall through after the super call.
        if (requestCode == 1230) {
            Log.e(tag, "onActivityResult: 65655656 655656  1 " )
            if (resultCode != RESULT_OK) {
                Log.e(tag, "onActivityResult: 65655656 655656 2 " )
                if (cancelAction == 1) {
                    Log.e(tag, "onActivityResult: 65655656 655656 3 " )
                    finish()
                } else {
                    Log.e(tag, "onActivityResult: 65655656 655656 4")
                    isSplashFinished=false
                    timeToMove()
                }
            } else if (cancelAction == 0) {
                Log.e(tag, "onActivityResult: 65655656 655656 5 " )
                isSplashFinished=false
                timeToMove()
            }
        }
    }

    /**
     * Points DialogHolder at this activity and creates its instance if needed, then dismisses any
     * open dialog. Exceptions are swallowed so that super.onDestroy always runs.
     */
    override fun onDestroy() {
        try{

            DialogHolder.activity = this

            if (DialogHolder.instance == null) {
                DialogHolder.instance = DialogHolder()
            }
            DialogHolder.dismissDialog()
        }catch (e:Exception){

        }



        super.onDestroy()
    }

    override fun onPause() {
        isAppPaused = true

        super.onPause()
    }


    /**
     * This runs only when the activity handles uiMode changes itself instead of being recreated.
     * Both night values reload the Lottie asset, and an undefined night mode leaves it unchanged.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        Log.e("TAG", "onCreate: 566654 7666666666666" )
        when (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES->{

                updateAnimation()
            }
            Configuration.UI_MODE_NIGHT_NO->{
                updateAnimation()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme chosen in the app settings applies before the layout inflates: "true" dark,
        // "false" light, "system" the device's; any other value leaves the night mode as it is.
        when (SharedHelper.getString(this, "darktheme")) {
            "true" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            "false" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            "system" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        // Inflation comes after setDefaultNightMode so the views pick up the chosen theme's
        // resources.
        setContentView(R.layout.activity_splash)

        Log.e(tag, "onCreate: 343434 " )
        // The billing client uses the data source as its purchase listener and is built with
        // pending purchases enabled. The connection starts right away, before the premium checks
        // further down.
        val billingDataSource = repositoryDetail.billingDataSource
        billingDataSource.billingClient = BillingClient.newBuilder(billingDataSource.context)
            .setListener(billingDataSource)
            .enablePendingPurchases()
            .build()
        billingDataSource.startBillingConnection()
        // When the timer service is already running, the launching intent and the saved language
        // are handed to TimerServiceCoroutine, which runs in this activity's lifecycle scope.
        if (isServiceRunning(MyTimerService::class.java)) {
            Log.e(tag, "onCreate: 343434 22 " + intent.getStringExtra("yesClickStopWatch"))
            val isFirstTimeOpening = intent
            val languageSet = SharedHelper.getString(this, "language")

            lifecycleScope.launch(block = TimerServiceCoroutine(this, languageSet, isFirstTimeOpening, null))
        }

        // The "ad" label is hidden for premium users and when offline. The !! means the layout
        // must contain tvAd.
        if (getPremiumManager().isBillingAvailable() || !isNetworkConnected() ) {
            findViewById<TextView>(R.id.tvAd)!!.visibility = View.GONE
        }
        Log.e(tag, "onCreate: 343  splash screen   " )

        // Success, completion and failure of the update-info request each go to their own
        // listener. Any exception thrown while registering them is ignored, so the update check
        // cannot stop the splash flow.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        Log.e(tag, "onCreate: 5454554554 35 09989 " )
        try {
            val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
            Log.e(tag, "onCreate: 5454554554 88909" )
            appUpdateInfoTask?.addOnSuccessListener { SplashStateCallback(this, 0)(it) }
            appUpdateInfoTask?.addOnCompleteListener(SplashUpdateCompleteListener(this))
            appUpdateInfoTask?.addOnFailureListener(UpdateFailureListener(this))
        }catch (e:Exception){}


        getSplashViewModel().logEvent("Splash_Shown", "SplashScreen")
        Log.e(tag, "onCreate: 4564646545454  " )
        // Both URL LiveData values are observed for the activity's lifecycle. Codes 0 and 10
        // select which action the shared callback classes run.
        getSplashViewModel().adViewModel.privacyPolicyUrl.observe(this) { SplashCallback(this, 0).invoke(it) }
        getSplashViewModel().adViewModel.termsUrl.observe(this) { ActionCallback2(this, 10).invoke(it) }


        // This block runs only once the activity reaches STARTED, and it suspends while the
        // activity is below that state. The view lookups and ad setup here therefore happen after
        // onCreate returns.
        lifecycleScope.launchWhenStarted {
            val splashViewModel = getSplashViewModel()
            Log.e("TAG", "startFun: 9099")
            val adState = splashViewModel.adViewModel
            Log.e("TAG", "startFun: 54554")
            adState.activity = this@SplashActivity
            // A minimum fetch interval of 1 second lets every remote config fetch reach the server
            // instead of reusing cached values.
            adState.remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1L).build()
            )
            // App-open ad loading and showing are both on for non-premium users and both off for
            // premium ones.
            if (!getPremiumManager().isBillingAvailable()) {
                AppOpenManager.showAdsEnabled = true
                AppOpenManager.loadAdsEnabled = true
            } else {
                AppOpenManager.showAdsEnabled = false
                AppOpenManager.loadAdsEnabled = false
            }

            window.navigationBarColor = ContextCompat.getColor(
                this@SplashActivity,
                R.color.main_bg
            )
            window.statusBarColor = resources.getColor(R.color.statusbar_color)

            // The animation view is assigned before updateAnimation so the asset has a target. A
            // configuration change before this point updates nothing.
            splashAnimationView = findViewById(R.id.lottieAnimationView)
            val loadingAnimation : LottieAnimationView = findViewById(R.id.loadingAnimation)!!
            updateAnimation()

            // Recolor the saved clock settings after a theme change
            lifecycleScope.async {
                // The !! requires the "darktheme" preference to be set whenever this block runs.
                val darkTheme = SharedHelper.getString(this@SplashActivity, "darktheme")!!
                if (AppFlags.themeChangedFlag == "yes") {
                    val settings = getOnboardingViewModel().getRecentlyPlayedList()?.filterNotNull()
                    if (settings != null) {
                        // With the dark theme, the list from getRecentlyPlayedList is handed whole
                        // to RefreshDataCoroutine on the IO dispatcher. With the light theme it is
                        // recolored here and saved through saveTempSettingList.
                        if (darkTheme == "true") {
                            if (settings != null) {
                                lifecycleScope.launch(
                                    Dispatchers.IO,
                                ) { RefreshDataCoroutine(this@SplashActivity, settings).run() }
                            }
                        } else if (darkTheme == "false") {
                            val settingList = getOnboardingViewModel().getRecentlyPlayedList()?.filterNotNull()
                            if (settingList != null) {
                                val clockItems = settingList.filter {
                                    it.selectedChoice != "bg" && it.changebg != "yes"
                                }
                                val bgItems = settingList.filter {
                                    it.selectedChoice == "bg" && it.changebg != "yes"
                                }
                                val defaultBgItems = settingList.filter {
                                    it.selectedChoice == "bg" && it.changebg != "yes" && it.selectedBg == 0
                                }
                                val updatedClockItems = clockItems.map { it.clockColor = "#1E1E1E"; it }
                                val updatedBgItems = bgItems.map { it.clockColor = "#ffffff"; it }
                                val updatedDefaultBgItems = defaultBgItems.map { it.clockColor = "#1E1E1E"; it }
                                getOnboardingViewModel().saveTempSettingList(ArrayList(updatedClockItems))
                                getOnboardingViewModel().saveTempSettingList(ArrayList(updatedBgItems))
                            }
                        }
                    }
                    // The second pass works on the list from nightSettingDao and saves through
                    // saveNightTempSettingList. With the dark theme every matching item becomes
                    // #ffffff. With the light theme clock items and default backgrounds become
                    // #1E1E1E and other backgrounds #ffffff.
                    if (AppFlags.themeChangedFlag == "yes") {
                        AppFlags.themeChangedFlag = "no"
                        val allRecentlyPlayedlist =
                            getOnboardingViewModel().repository.nightSettingDao.getAllRecentlyPlayedlist()
                        if (allRecentlyPlayedlist != null) {
                            if (darkTheme == "true") {
                                val clockItems = allRecentlyPlayedlist.filter {
                                    it.selectedChoice != "bg" && it.changebg != "yes"
                                }
                                val bgItems = allRecentlyPlayedlist.filter {
                                    it.selectedChoice == "bg" && it.changebg != "yes"
                                }
                                val defaultBgItems = allRecentlyPlayedlist.filter {
                                    it.selectedChoice == "bg" && it.changebg != "yes" && it.selectedBg == 0
                                }
                                val updatedClockItems = clockItems.map { it.clockColor = "#ffffff"; it }
                                val updatedBgItems = bgItems.map { it.clockColor = "#ffffff"; it }
                                val updatedDefaultBgItems = defaultBgItems.map { it.clockColor = "#ffffff"; it }
                                getOnboardingViewModel().saveNightTempSettingList(ArrayList(updatedClockItems))
                                getOnboardingViewModel().saveNightTempSettingList(ArrayList(updatedBgItems))
                                getOnboardingViewModel().saveNightTempSettingList(ArrayList(updatedDefaultBgItems))
                            } else if (darkTheme == "false") {
                                val allRecentlyPlayedlist1 =
                                    getOnboardingViewModel().repository.nightSettingDao.getAllRecentlyPlayedlist()
                                Log.e(tag, "refreshData: 3344343  65656667 " + allRecentlyPlayedlist1.size)
                                val clockItems = allRecentlyPlayedlist1.filter {
                                    it.selectedChoice != "bg" && it.changebg != "yes"
                                }
                                val bgItems = allRecentlyPlayedlist1.filter {
                                    it.selectedChoice == "bg" && it.changebg != "yes"
                                }
                                val defaultBgItems = allRecentlyPlayedlist1.filter {
                                    it.selectedChoice == "bg" && it.changebg != "yes" && it.selectedBg == 0
                                }
                                val updatedClockItems = clockItems.map { it.clockColor = "#1E1E1E"; it }
                                val updatedBgItems = bgItems.map { it.clockColor = "#ffffff"; it }
                                val updatedDefaultBgItems = defaultBgItems.map { it.clockColor = "#1E1E1E"; it }
                                getOnboardingViewModel().saveNightTempSettingList(ArrayList(updatedClockItems))
                                getOnboardingViewModel().saveNightTempSettingList(ArrayList(updatedBgItems))
                                getOnboardingViewModel().saveNightTempSettingList(ArrayList(updatedDefaultBgItems))
                            }
                        }
                    }
                }
            }
            getStartedView = findViewById(R.id.getstarted)

            getStartedView?.let {
                // A tap on get started is routed through DispatchingCallback with action code 8.
                it.setOnClickWithView { view -> DispatchingCallback(this@SplashActivity, 8)(view) }
            }
            setupPrivacyText()
        }
    }

    /**
     * Called when the splash interstitial finishes loading. It is ignored once the splash is
     * finished. Otherwise AdLoadedCoroutine runs on the main thread in this activity's scope.
     */
    fun onAdLoaded(ad: InterstitialAd) {
        Log.e(tag, "onCreate: 545454 onAdLoaded ")
        if (!isSplashFinished) {
            lifecycleScope.launch(Dispatchers.Main) { AdLoadedCoroutine(this@SplashActivity, ad).run(this) }
        }
    }

    override fun onResume() {
        super.onResume()

        Log.e(tag, "onResume: 5644554 1")
        // Checks for a stalled app update on every resume, separately from the routing job below.
        lifecycleScope.launch { splashStalledUpdate(this@SplashActivity) }
        resumeJob?.cancel()
        // launchWhenResumed suspends while the activity is paused. The one-second delay lets the
        // state settle before isAppPaused is cleared and routing starts.
        resumeJob = lifecycleScope.launchWhenResumed {
            Log.e(tag, "onResume: 5644554 878879878787879897  2 ")
            delay(1000)
            try {
                isAppPaused = false
                val getstarted = SharedHelper.getString(this@SplashActivity, "getstarted")

                // Routing table. If "getstarted" is "true" and consent is "yes", a premium user
                // moves on after 2 s. If "getstarted" is "true" without consent, a premium user
                // sees the loading animation and moves on after 3 s. If "getstarted" is not
                // "true", a premium user waits one more second and then gets the get-started
                // button. In each case a non-premium user is handed to the network check instead.
                if ((getstarted == "true")) {

                    val languageSet = SharedHelper.getString(
                        this@SplashActivity,
                        "consentuser"
                    )
                    if (languageSet == "yes") {
                        getStartedView?.visibility = View.GONE
                        findViewById<TextView>(R.id.click_get_s)!!.visibility = View.GONE


                        if (!getPremiumManager().isBillingAvailable()) {

                            checkNetworkAvailability(
                                this@SplashActivity
                            ) { SplashCallback(this@SplashActivity, 1).invoke(it) }

                        } else {
                            // For premium users the ads SDK is still initialized, with a listener
                            // that ignores the result, before the timed move.
                            MobileAds.initialize(this@SplashActivity, EmptyAdInitListener())
                            // These child coroutines belong to resumeJob, so the next onResume
                            // cancels a move that has not fired yet.
                            launch {
                                delay(2000)
                                Log.e(tag, "onResume: 5644554 5")
                                moveToNextActivity()
                            }
                        }

                    } else {
                        if (!getPremiumManager().isBillingAvailable()) {
                            checkNetworkAvailability(
                                this@SplashActivity,
                                SplashStateCallback(this@SplashActivity, 1)
                            )
                        }
                        else{
                            getStartedView?.visibility = View.GONE
                            findViewById<TextView>(R.id.click_get_s)!!.visibility = View.GONE
                                findViewById<LottieAnimationView>(R.id.loadingAnimation)!!.visibility =
                                    View.VISIBLE
                            launch {
                                delay(3000)
                                Log.e(tag, "onResume: 5644554 8")
                                moveToNextActivity()
                            }
                        }

                    }


                } else {
                    delay(1000)
                    Log.e(tag, "onResume: 545665465 5445545556  ")
                    if (!getPremiumManager().isBillingAvailable()) {
                        checkNetworkAvailability(
                            this@SplashActivity,
                            SplashStateCallback(this@SplashActivity, 1)
                        )


                    } else {
                        getStartedView?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.click_get_s)!!.visibility = View.VISIBLE
                        findViewById<LottieAnimationView>(R.id.loadingAnimation)!!.visibility =
                            View.GONE
                        findViewById<TextView>(R.id.tvAd)!!.visibility = View.GONE
                    }
                }
            } catch (e:Exception){
                Log.e(tag, "onResume: 5644554 10")
                moveToNextActivity()
            }
        }


    }


    /**
     * Called when the splash wait ends or after an activity result. It does nothing once the
     * splash is finished or the activity is finishing.
     */
    override fun timeToMove() {


        Log.e(tag, "timeToMove: 343343443 "+ isSplashFinished+" ")
        if (!isSplashFinished&& !isFinishing) {
            Log.e(tag, "timeToMove: 343343443 223  ")


            // When an interstitial loader exists, only a "getstarted" value of "true" leads
            // anywhere. If no ad has loaded, or isReadDone is set, it navigates directly.
            // Otherwise it shows the ad from pendingJob. Without "true" nothing happens on this
            // path.
            if (getSplashViewModel().adViewModel.splashInterstitialLoader!=null) {
                val getstarted = SharedHelper.getString(this, "getstarted")
                Log.e(tag, "timeToMove: 343343443 2233223   ")
                if ((getstarted == "true")) {

                    if (!isReadDone) {

                        if (getSplashViewModel().adViewModel.splashInterstitialAd == null) {
                            Log.e(tag, "onAdLoaded: 43343434  1")

                            moveToNextActivity()



                        } else {
                                pendingJob = lifecycleScope.launch(Dispatchers.Main) {
                                    if (!isAppPaused) {
                                        Log.d("SPLash___", "timeToMove: SPLash")


                                        // The ad is shown only if the app was not paused when the
                                        // job ran, and the callback passed to show does nothing.
                                        getSplashViewModel().adViewModel.splashInterstitialLoader?.show { NoOpAction().invoke() }

                                    }
                                }

                    }

                    } else {
                        Log.e(tag, "onAdLoaded: 43343434  2")

                        moveToNextActivity()
                    }

                }
            }
            else{
                val getstarted = SharedHelper.getString(this, "getstarted")
                Log.e(tag, "timeToMove: 343343443 3533  "+ getstarted+" " )
                // Without a loader, a "getstarted" value of "true" navigates whatever the consent
                // value is. Any other value shows the get-started button and privacy text and
                // hides the loading animation and ad label.
                if ((getstarted == "true")) {
                    val languageSet = SharedHelper.getString(
                        this,
                        "consentuser"
                    )
                    Log.e(tag, "setSplashTime: 4554545  $getstarted")
                    if (languageSet == "yes") {

                        Log.e(tag, "onResume: 5644554 10")




                        Log.e(tag, "onAdLoaded: 43343434  3")

                        moveToNextActivity()





                    } else {

                        Log.e(tag, "onResume: 5644554 11")


                        Log.e(tag, "onAdLoaded: 43343434  4")

                        moveToNextActivity()


                    }



                } else {

                    getStartedView?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.click_get_s)!!.visibility = View.VISIBLE
                    findViewById<LottieAnimationView>(R.id.loadingAnimation)!!.visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tvAd)!!.visibility = View.GONE
                    Log.e(tag, "timeToMove: 545464545  ")
                }
            }
        }
    }

    /** Points the ad view model at this screen, which the splash interstitial is loaded for. */
    fun loadSplashAds() {
        getSplashViewModel().adViewModel.activity = this
    }

    /**
     * MobileAds.initialize runs on the main thread, and its completion goes to
     * SplashAdsInitListener. The Deferred returned by async is not awaited.
     */
    fun initializeMobileAdsSdk() {
        lifecycleScope.async(Dispatchers.Main) {

            MobileAds.initialize(this@SplashActivity, SplashAdsInitListener(this@SplashActivity))
        }
    }

    /**
     * Builds the consent sentence from HTML font and anchor tags with colors from resources and
     * the two URL fields. LinkMovementMethod makes the anchors clickable. On any exception the
     * layout's text is left as it is.
     */
    fun setupPrivacyText() {
        try {
            val textView = findViewById<TextView>(R.id.click_get_s)!!
            textView.text = Html.fromHtml(
                "<font color='" + resources.getColor(R.color.greynormaltext) + "' ,font-weight: 'normal'>" + resources.getString(
                    R.string.click
                ) + "</font> <font color='" + resources.getColor(R.color.white) + "' >" + resources.getString(
                    R.string.get_started
                ) + "</font> <font color='" + resources.getColor(R.color.greynormaltext) + "', font-weight: 'normal'>" + resources.getString(
                    R.string.after_reading_our
                ) + "  </font>  <font color='" + resources.getColor(R.color.white) + "'><a  href='" + privacyPolicyUrl + "'>  Privacy Policy</a></font> " + "<font color='" + resources.getColor(
                    R.color.greynormaltext
                ) + "',font-weight: 'normal' >and</font> <font color='" + resources.getColor(R.color.white) + "'><a  href='" + termsUrl + "'>  Terms & Conditions</a></font>"
            )
            textView.movementMethod = LinkMovementMethod.getInstance()
        } catch (_: Exception) {

        }
    }

    /**
     * Chooses the next screen and finishes this one. pendingJob is cancelled first so a queued
     * interstitial does not appear during the switch.
     */
    fun moveToNextActivity() {
        // Get the 'language' value from SharedHelper
        val languageSet = SharedHelper.getString(this, "language")

        lifecycleScope.launch {
            pendingJob?.cancel()
            val currentTimeInMillis = System.currentTimeMillis()
            val savedTimeInMillis = SharedHelper.getLong(
                this@SplashActivity,
                "PREMIUM_TIMER"
            )
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // Internet counts as present when the active network has a cellular, Wi-Fi or ethernet
            // transport. Whether the network is validated is not checked.
            var hasInternet = false
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    hasInternet = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    hasInternet = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    hasInternet = true
                }
            }
            if (hasInternet){
                // Example: if "PREMIUM_TIMER" holds T and the app opens at T+1 online without
                // premium, the subscription screen opens and the timer becomes now plus 84600000
                // ms. Opening again before that time goes to the main or language screen. The !!
                // requires getLong to return a value.
                if (currentTimeInMillis > savedTimeInMillis!!) {
                    if(!getPremiumManager().isBillingAvailable()) {
                        getSplashViewModel().onSubscriptionShown()
                        SharedHelper.putLong(
                            this@SplashActivity,
                            "PREMIUM_TIMER",
                            System.currentTimeMillis() + 84600000
                        )

                        // A language value of "true" adds FROM_SPLASH to the subscription intent.
                        // Otherwise the screen is opened without extras.
                        if (languageSet == "true") {
                            val intent = Intent(
                                this@SplashActivity,
                                SubscriptionScreen::class.java
                            ).putExtra("FROM_SPLASH", true)
                            startActivity(intent)
                            finish()
                        } else {
                            val intent = Intent(
                                this@SplashActivity,
                                SubscriptionScreen::class.java
                            )
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        // In every branch, a language value of "true" leads to MainActivity and
                        // any other value leads to LanguageScreen.
                        if (languageSet == "true") {
                            val intent = Intent(this@SplashActivity, MainActivity::class.java).addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                            // A notification's page ("timer") is handed on to the main screen.
                            this@SplashActivity.intent.getStringExtra("yesClickStopWatch")?.let { intent.putExtra("yesClickStopWatch", it) }
                            startActivity(intent)
                            finish()
                        } else {
                            val intent = Intent(this@SplashActivity, LanguageScreen::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }

                } else {

                    // Offer window not reached yet, so the user goes straight to the main or
                    // language screen.
                    if (languageSet == "true") {
                        val intent = Intent(this@SplashActivity, MainActivity::class.java).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        this@SplashActivity.intent.getStringExtra("yesClickStopWatch")?.let { intent.putExtra("yesClickStopWatch", it) }
                        startActivity(intent)
                        finish()
                    } else {
                        val intent = Intent(this@SplashActivity, LanguageScreen::class.java)
                        startActivity(intent)
                        finish()
                    }


                }

            }

            else{
                if (languageSet == "true") {
                    val intent = Intent(this@SplashActivity, MainActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    this@SplashActivity.intent.getStringExtra("yesClickStopWatch")?.let { intent.putExtra("yesClickStopWatch", it) }
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this@SplashActivity, LanguageScreen::class.java)
                    startActivity(intent)
                    finish()
                }

            }

        }

    }

    /**
     * One device-name match always gets a fixed asset. Other devices get the dark or light
     * animation according to isDarkTheme. Load failures are ignored, and the call does nothing
     * before splashAnimationView is assigned.
     */
    fun updateAnimation() {
        try {
            if (getDeviceName().contains("HUAWEI NEM-L21")) {
                splashAnimationView?.setAnimation("splashanimaion.json")
            } else {
                if (isDarkTheme()) {
                    splashAnimationView?.setAnimation("splashnewanimation.json")
                } else {
                    splashAnimationView?.setAnimation("splashnewanimationlight.json")
                }
            }
        } catch (_: Exception) {}
    }

    /**
     * Starting and finishing run in the lifecycle scope, so they are dropped if the activity is
     * destroyed before the coroutine runs.
     */
    fun moveToOnboarding() {
        lifecycleScope.launch {
            startActivity(Intent(this@SplashActivity, OnBoardingActivity::class.java))
            finish()
        }
    }

}
