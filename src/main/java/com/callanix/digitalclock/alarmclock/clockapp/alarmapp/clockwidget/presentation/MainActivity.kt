/*
 * MainActivity hosts the app's screens and reacts to system events on their behalf. Its initViews
 * starts OnViewBindingCreatedTask on the main thread once the lifecycle reaches CREATED. The
 * lifecycle callbacks then toggle ads by billing state, reapply the saved language on restart,
 * record overlay and notification permission results, and set home flags from new intents. Consent
 * and interstitial loading run through UserMessagingPlatform and the shared adViewModel. On a
 * system night-mode change it recolours saved clock styles with updateDarkTheme and then
 * updateNightTheme. Both need the shared flag defaultTextB at "yes", and updateNightTheme resets
 * it to "no", so that order matters.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.ads2.AnalyticsViewModel
import app.billing.OfferViewModel
import app.callbacks.AppSettingsClickListener
import app.callbacks.ChangeLang2Coroutine
import app.callbacks.DialogCancelListener
import app.callbacks.FirstTimeDataCoroutine
import app.callbacks.MainActivityBase
import app.callbacks.NetworkAvailabilityCallback
import app.callbacks.OnViewBindingCreatedTask
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.ActivityMainBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads.InterstitialLoader
import app.ads2.CydaVioInterstitialCallback
import app.callbacks.AdsInitCoroutine
import app.callbacks.ConsentFormDismissListener
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.OpenAds.AppOpenManager
import app.extensions.boolCallbackD
import app.extensions.notificationPermissionCallback
import app.extensions.boolCallbackM
import app.extensions.isDarkTheme
import widget.AppUtils.defaultTextB
import widget.AppUtils.defaultTextC
import app.home.callbacks.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.ui.SettingViewModel
import app.stopwatch.StopWatchViewModel
import app.alarm.data.SettingRepository
import com.google.android.play.core.appupdate.AppUpdateManager
import java.util.Locale

/**
 * The binding is inflated by the base class through MainActivityViewBindingFactory.
 * initViews then runs with it in place.
 */
class MainActivity : MainActivityBase<ActivityMainBinding>(MainActivityViewBindingFactory) {
    /**
     * Not assigned in this class; onDestroy uses it to unregister networkCallback, and skips that
     * call while it is null.
     */
    var connectivityManager: ConnectivityManager? = null
    var networkRequest: NetworkRequest? = null
    /**
     * Held so that onDestroy can pass this callback to unregisterNetworkCallback.
     */
    var networkCallback: NetworkAvailabilityCallback? = null
    var appUpdateManager: AppUpdateManager? = null
    /**
     * These are activity-scoped view models from viewModels(): each is created on first access and
     * survives configuration changes while this activity lives. onNewIntent sets flags on
     * homeViewModel.
     */
    private val homeViewModel by viewModels<HomeViewModel>()
    val stopWatchViewModel by viewModels<StopWatchViewModel>()
    /**
     * onResume asks it whether billing is available, to decide whether ads stay on.
     */
    val offerViewModel by viewModels<OfferViewModel>()
    /**
     * Not assigned in this class; reading it before something sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentInformation: ConsentInformation
    /**
     * Gives the theme methods the stored style lists and their save calls, and gives
     * onConfigurationChanged its repository.isPlaying value.
     */
    val settingViewModel by viewModels<SettingViewModel>()
    /**
     * Its adViewModel holds the activity, the remote ad settings and the home styles loader that
     * loadAds uses.
     */
    val analyticsViewModel by viewModels<AnalyticsViewModel>()
    /** The consent form once loaded; the network callback shows the privacy options while it is set. */
    var consentForm: ConsentForm? = null
    /** The interstitial loaded on the way to the settings or preview screen. */
    var interstitialAd: InterstitialAd? = null

    /**
     * Passed as ::onInterstitialLoaded to the callback built in loadAds; each loaded ad replaces
     * the one held before.
     */
    fun onInterstitialLoaded(ad: InterstitialAd) {
        interstitialAd = ad
    }

    /** Loads the home styles interstitial, unless one is loading or the remote config turns it off. */
    fun loadAds() {
        val adViewModel = analyticsViewModel.adViewModel
        val details = adViewModel.remoteAdSettings?.Home_Onclick_Styles_Int
        // All three must hold: an activity to load against, no loader already in flight, and a
        // remote entry for Home_Onclick_Styles_Int. If any check fails, the call returns without
        // loading.
        if (adViewModel.activity != null && adViewModel.homeStyleInterstitialLoader == null && details != null) {
            val loader = InterstitialLoader(adViewModel.activity!!)
            // The loader is stored before loading starts, so it doubles as an in-flight marker.
            // The callback's lambda sets it back to null, after which the next loadAds call may
            // start a fresh load.
            adViewModel.homeStyleInterstitialLoader = loader
            // The label, the ad unit string resource, the callback and details.show are handed to
            // InterstitialLoader as they are.
            loader.load("Home Styles", getString(R.string.HomeStyleClickInt),
                CydaVioInterstitialCallback(adViewModel, { adViewModel.homeStyleInterstitialLoader = null }, ::onInterstitialLoaded), details.show)
        }
    }

    /** Loads the consent form (GdprConsentTask asks only when one is available) and shows it; the answer goes to ConsentFormDismissListener. */
    fun loadForm(activity: MainActivity) {
        // On success the form is kept in consentForm before it is shown; on failure the empty
        // error lambda runs, so nothing is stored or shown.
        UserMessagingPlatform.loadConsentForm(activity, { form ->
            consentForm = form
            form.show(activity, ConsentFormDismissListener(activity))
        }, { })
    }


    /**
     * Shown by onRequestPermissionsResult once notification permission is denied and no rationale
     * is due, leaving app settings as the way to grant it. The positive button goes through
     * AppSettingsClickListener.
     */
    private fun showPermissionDialog() {
        val alertDialogBuilder = AlertDialog.Builder(
            this,
            R.style.CustomAlertDialogforpermission
        )
        alertDialogBuilder.setMessage(
            resources.getString(R.string.reject_permission_text)
        )
        alertDialogBuilder.setPositiveButton("Go to Settings", AppSettingsClickListener(this))
        alertDialogBuilder.setNegativeButton("Cancel", DialogCancelListener())

        // Create and show the AlertDialog
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

        // getButton is read after show(), since the buttons are laid out only once the dialog is
        // shown; both labels are then recoloured black.
        val positiveButton: TextView = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val negativeButton: TextView = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        positiveButton.setTextColor(resources.getColor(R.color.black))
        negativeButton.setTextColor(resources.getColor(R.color.black))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * First launch: marks the first-run defaults as written ("firsttime3"), off the main
         * thread.
         */
        /** Consent given (or not needed): the ads are set up, as AdsInitCoroutine decides. */
        @JvmStatic
        fun onConsentAccepted(activity: MainActivity) {
            // Launched in the activity's lifecycleScope on the main dispatcher, so it is cancelled
            // if the activity is destroyed first.
            activity.lifecycleScope.launch(Dispatchers.Main, block = AdsInitCoroutine(activity))
        }

        fun resetAppState(activity: MainActivity) {
            // Runs on the IO dispatcher in the activity's lifecycleScope; the caller returns at
            // once and gets no signal when the work finishes.
            activity.lifecycleScope.launch(Dispatchers.IO, block = FirstTimeDataCoroutine(activity))
        }
    }

    /**
     * Not assigned in this class; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingRepository: SettingRepository
    override fun initViews() {
        Log.e("ActivityName", "onCreate: 343  main screen   ")


        // launchWhenCreated suspends until the lifecycle is at least CREATED. Both calls launch
        // their own coroutines and return at once, so neither waits for the other's work.
        lifecycleScope.launchWhenCreated {
            startMainTasks()
            startBackgroundTasks()
        }
    }

    /**
     * Applies lang as the JVM default locale and to the base context's resources, then hands it to
     * ChangeLang2Coroutine on the IO dispatcher. Any exception in the synchronous part is logged
     * and not rethrown.
     */
    fun setAppLanguage(activity: MainActivity, lang: String) {
        try {
            // lang is taken as a language code; for example, "fr" gives Locale("fr") with no
            // country.
            val locale = Locale(lang)
            Locale.setDefault(locale)
            val displayMetrics: DisplayMetrics = activity.resources.displayMetrics
            // A fresh Configuration is built rather than a copy of the current one, and only its
            // locale and fontScale are set before updateConfiguration.
            val configuration = Configuration()
            configuration.locale = locale
            configuration.fontScale = 1.0f
            // scaledDensity is set equal to density and fontScale is 1.0, so sp sizes render like
            // dp: with density 2.75, 14sp text is 38.5 px whatever the user's font size setting.
            displayMetrics.scaledDensity = displayMetrics.density * 1.0f
            activity.baseContext.resources.updateConfiguration(
                configuration,
                activity.baseContext.resources.displayMetrics
            )
            // The try does not cover this coroutine's body, so an exception inside it is not
            // caught by the catch below.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                ChangeLang2Coroutine(activity, lang).invokeSuspend()
            }
        } catch (e: Exception) {
            Log.e("TAG", "changelang2: 221 " + e.message)
        }
    }

    private fun startMainTasks() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The task object is built with the activity and invoked as a function on the main
            // dispatcher.
            OnViewBindingCreatedTask(this@MainActivity)()
        }
    }

    private fun startBackgroundTasks() {
        lifecycleScope.launch(Dispatchers.IO) {
        }
        lifecycleScope.launch(Dispatchers.IO) {
        }
        lifecycleScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * For request code 1800 the outcome is read from Settings.canDrawOverlays rather than from
     * resultCode, and stored as the string "true" or "false" under "displaypermission". Other
     * codes change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("ActivityName", "onActivityResult: 43333333 6756  $requestCode")


        if (requestCode == 1800) {
            if (Settings.canDrawOverlays(this)) {
                SharedHelper.putString(this, "displaypermission", "true")
            } else {
                SharedHelper.putString(this, "displaypermission", "false")
            }
        }


    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps only the night bits of uiMode; UI_MODE_NIGHT_UNDEFINED matches neither branch
        // below, so no recolouring happens for it.
        val mNightMode: Int = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val orientation = newConfig.orientation

        Log.e("ActivityName", "onConfigurationChanged: 3434344 56567765  ")
        when (orientation) {
            // Both orientations add FLAG_FULLSCREEN. In portrait, while repository.isPlaying is
            // true, the activity starts a new MainActivity with the "changelang" extra and
            // finishes itself.
            Configuration.ORIENTATION_PORTRAIT -> {
                window?.addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                if (settingViewModel.repository.isPlaying?.value!!) {
                    val v = Intent(this@MainActivity, MainActivity::class.java)
                    v.putExtra("changelang", "yes");
                    // CLEAR_TASK with NEW_TASK empties the current task, so the new MainActivity
                    // is its only activity; NO_ANIMATION hides the swap.
                    v.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(v);
                    finish()
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                window?.addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                Log.e(
                    "ActivityName", "onConfigurationChanged: 3434344  "
                )
            }
        }
        when (mNightMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                Log.e(
                    "ActivityName", "onConfigurationChanged: 44334434 7577557  "+defaultTextC
                )

                // defaultTextC "no" acts as a one-shot skip: this change is ignored and the value
                // is reset to empty, so the next night-mode change recolours. Otherwise
                // defaultTextB is set to "yes", which both update methods require.
                if (defaultTextC != "no") {
                 defaultTextB="yes"
                    // updateDarkTheme must run first, because updateNightTheme sets defaultTextB
                    // to "no", which would make a later updateDarkTheme do nothing. The "system"
                    // argument makes both methods pick colours from isDarkTheme.
                    updateDarkTheme("system")
                    updateNightTheme("system")
                }else{
                    defaultTextC=""
                }

            }

            Configuration.UI_MODE_NIGHT_NO -> {
                Log.e("ActivityName", "onConfigurationChanged: 44334434  "+defaultTextC)
                // Same rules and call order as the night branch.
                if (defaultTextC != "no") {
                    defaultTextB="yes"

                    updateDarkTheme("system")
                    updateNightTheme("system")
                }else{
                    defaultTextC=""
                }
            }
        }
    }

    override fun onDestroy() {
        // The stored "brightness" value is cleared to an empty string each time the activity is
        // destroyed.
        SharedHelper.putString(this, "brightness", "")
        Log.e(
            "ActivityName",
            "onDestroy: 433443  343434634  " + this@MainActivity.intent?.hasExtra("yesClickStopWatch")
                .toString()
        )
        // The extra is removed from this activity's current intent, which onNewIntent may have
        // replaced.
        if (intent?.hasExtra("yesClickStopWatch")!!) {
            Log.e("ActivityName", "onViewBindingCreated: 3434 12  ")
            intent?.removeExtra("yesClickStopWatch")
        }
        // Runs only when connectivityManager is set.
        connectivityManager?.unregisterNetworkCallback(networkCallback!!)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {

        super.onNewIntent(intent)
        // The screens read the extra from the activity's intent, so it becomes this one.
        setIntent(intent)
        try {
            // Each known value turns on one homeViewModel flag: "timer" sets sound,
            // "timercomplete" sets vibration and "stopwatch" sets alarm. An unknown value or a
            // missing extra changes nothing, and any exception in this block is swallowed.
            if (intent!!.hasExtra("yesClickStopWatch")) {
                val check = intent.getStringExtra("yesClickStopWatch")
                if (check == "timer") {
                    homeViewModel.setSoundEnabled(true)
                }
                if (check == "timercomplete") {
                    homeViewModel.setVibrationEnabled(true)
                }
                if (check == "stopwatch") {
                    homeViewModel.setAlarmEnabled(true)
                }

            }
        } catch (e: java.lang.Exception) {

        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 100 is handled here; every code still reaches super at the end,
        // outside the try.
        if (requestCode == 100) {
            try {
                // A granted result is 0. An empty grantResults, as from a cancelled request,
                // counts as not granted; the check below then throws and is swallowed by the catch.
                // The request was made with the waiting callback stored (requestPermission).
                notificationPermissionCallback?.invoke(grantResults.isNotEmpty() && grantResults[0] == 0)
                // A denial leads to the settings dialog only if the permission is still denied and
                // shouldShowRequestPermissionRationale is false. When the rationale check is true,
                // nothing more is shown.
                if (grantResults[0] != 0) {
                    if (checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(
                            android.Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {
                        showPermissionDialog()
                    }
                }
            } catch (e: java.lang.Exception) {

            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestart() {
        super.onRestart()
        // The try covers only the launch; an exception inside the coroutine is not caught by it.
        try {
            Log.i("ActivityName", "onRestart: 3443434343  ")
            // Runs on the main dispatcher. A missing or empty "selectedlang" falls back to "en".
            lifecycleScope.launch(Dispatchers.Main) {
                // For example, "selectedlang" holding "de" calls setAppLanguage(this, "de").
                var lan: String? = SharedHelper.getString(this@MainActivity, "selectedlang");
                if (lan.isNullOrEmpty()) {
                    setAppLanguage(this@MainActivity, "en");
                } else {
                    setAppLanguage(this@MainActivity, lan);
                }
            }

        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume. When billing is available, app-open ads are stopped from
        // loading and showing, and analytics ads are disabled. Otherwise enableAds gets a second
        // isBillingAvailable call, which is false unless the state changed between the two calls.
        if (offerViewModel.isBillingAvailable()) {
            AppOpenManager.showAdsEnabled = false
            AppOpenManager.loadAdsEnabled = false
            analyticsViewModel.disableAds()
        } else {
            analyticsViewModel.enableAds(offerViewModel.isBillingAvailable())
        }
    }

    override fun recreate() {
        super.recreate()
    }

    fun checkHomeFragment() {
        Log.i("ActivityName", "myHelper: 23456  ")
        // The nav host must be in fragment_container and have at least one child; otherwise the !!
        // or fragments[0] throws.
        val host: NavHostFragment = (supportFragmentManager
            .findFragmentById(R.id.fragment_container) as NavHostFragment?)!!

        val currentFragment = host.childFragmentManager.fragments[0]
        if (currentFragment is NewHomeFragment) {
            val homeFragment = host.childFragmentManager.fragments[0] as NewHomeFragment
        }

    }

    /**
     * Runs only while defaultTextB is "yes", and leaves the flag unchanged. It saves darktheme
     * under "darktheme" and recolours the list from getRecentlyPlayedList: "true" gives dark-theme
     * colours, "false" gives light ones, and any other value, such as "system", follows
     * isDarkTheme. In dark mode every item without changebg "yes" gets "#ffffff". In light mode
     * non-bg items get "#1E1E1E" and bg items get "#ffffff", except bg items with selectedBg 0,
     * which end with "#1E1E1E" because a third map runs on the same objects. Items with changebg
     * "yes" are in neither saved list.
     */
    fun updateDarkTheme(darktheme: String) {
        if (defaultTextB=="yes"){
            SharedHelper.putString(this, "darktheme", darktheme)
            val recentList = settingViewModel.getRecentlyPlayedList()
            Log.e("ActivityName", "refreshData2: 344355334   $" + darktheme+"  "+recentList.size)
            if (darktheme == "true") {
                Log.e("ActivityName", "refreshData: 3344343  inner  ")
                if (recentList != null) {
                    // Items not marked changebg "yes" are split by selectedChoice: for items
                    // (clock, bg, bg with changebg "yes"), the first two land one in each list and
                    // the third is dropped.
                    val newRecentItems = recentList.filter {
                        it.selectedChoice != "bg" && it.changebg != "yes"
                    }
                    val newRecentbgItems = recentList.filter {
                        it.selectedChoice == "bg" && it.changebg != "yes"
                    }

                    val newRecentbgItemsdefaultbg = recentList.filter {
                        it.selectedChoice == "bg" && it.changebg != "yes" && it.selectedBg == 0
                    }
                    val coloredRecentItems =
                        newRecentItems.map {
                            // map sets clockColor on the same objects it returns, so the items
                            // held in recentList are changed too, before anything is saved.
                            it.clockColor = "#ffffff"
                            it
                        }

                    val coloredRecentbgItems =
                        newRecentbgItems.map {
                            it.clockColor = "#ffffff"
                            it
                        }
                    val newRecentbgItemssss =
                        newRecentbgItemsdefaultbg.map {
                            it.clockColor = "#ffffff"
                            it
                        }

                    // Non-bg items are saved first, then bg items, in two separate calls.
                    settingViewModel.saveTempSettingList(coloredRecentItems)
                    settingViewModel.saveTempSettingList(coloredRecentbgItems)
                }
                Log.e("ActivityName", "refreshData: 3344343  outer  ")
            } else if (darktheme == "false") {
                val recentList = settingViewModel.getRecentlyPlayedList()
                if (recentList != null) {
                    val newRecentItems = recentList.filter {
                        it.selectedChoice != "bg" && it.changebg != "yes"
                    }
                    val newRecentbgItems = recentList.filter {
                        it.selectedChoice == "bg" && it.changebg != "yes"
                    }

                    val newRecentbgItemsdefaultbg = recentList.filter {
                        it.selectedChoice == "bg" && it.changebg != "yes" && it.selectedBg == 0
                    }

                    val coloredRecentItems =
                        newRecentItems.map {
                            it.clockColor = "#1E1E1E"
                            it
                        }
                    val coloredRecentbgItems =
                        newRecentbgItems.map {
                            it.clockColor = "#ffffff"
                            it
                        }
                    val newRecentbgItemssss =
                        newRecentbgItemsdefaultbg.map {
                            it.clockColor = "#1E1E1E"
                            it
                        }
                    settingViewModel.saveTempSettingList(coloredRecentItems)
                    settingViewModel.saveTempSettingList(coloredRecentbgItems)
                }
            } else {
                // Reached for any darktheme other than "true" and "false"; it applies the same
                // colours as those branches, as isDarkTheme decides.
                val isDarkTheme = this@MainActivity.isDarkTheme()
                if (isDarkTheme) {
                    Log.e("ActivityName", "refreshData: 3344343  inner  ")
                    if (recentList != null) {
                        val newRecentItems = recentList.filter {
                            it.selectedChoice != "bg" && it.changebg != "yes"
                        }

                        val newRecentbgItems = recentList.filter {
                            it.selectedChoice == "bg" && it.changebg != "yes"
                        }

                        val newRecentbgItemsdefaultbg = recentList.filter {
                            it.selectedChoice == "bg" && it.changebg != "yes" && it.selectedBg == 0
                        }
                        val coloredRecentItems =
                            newRecentItems.map {
                                it.clockColor = "#ffffff"
                                it
                            }
                        val coloredRecentbgItems =
                            newRecentbgItems.map {
                                it.clockColor = "#ffffff"
                                it
                            }
                        val newRecentbgItemssss =
                            newRecentbgItemsdefaultbg.map {
                                it.clockColor = "#ffffff"
                                it
                            }
                        settingViewModel.saveTempSettingList(coloredRecentItems)
                        settingViewModel.saveTempSettingList(coloredRecentbgItems)
                    }
                    Log.e("ActivityName", "refreshData: 3344343  outer  ")
                } else {
                    val recentList = settingViewModel.getRecentlyPlayedList()
                    if (recentList != null) {
                        val newRecentItems = recentList.filter {
                            it.selectedChoice != "bg" && it.changebg != "yes"
                        }
                        val newRecentbgItems = recentList.filter {
                            it.selectedChoice == "bg" && it.changebg != "yes"
                        }

                        val newRecentbgItemsdefaultbg = recentList.filter {
                            it.selectedChoice == "bg" && it.changebg != "yes" && it.selectedBg == 0
                        }

                        val coloredRecentItems =
                            newRecentItems.map {
                                it.clockColor = "#1E1E1E"
                                it
                            }
                        val coloredRecentbgItems =
                            newRecentbgItems.map {
                                it.clockColor = "#ffffff"
                                it
                            }
                        val newRecentbgItemssss =
                            newRecentbgItemsdefaultbg.map {
                                it.clockColor = "#1E1E1E"
                                it
                            }
                        settingViewModel.saveTempSettingList(coloredRecentItems)
                        settingViewModel.saveTempSettingList(coloredRecentbgItems)
                    }
                }
            }
        }

    }

    /**
     * Uses the same gate as updateDarkTheme, but consumes it: defaultTextB becomes "no" first, so
     * a second call does nothing until the flag is set to "yes" again. It invokes boolCallbackM
     * with true and boolCallbackD with false when they are set. It then recolours the list read
     * from nightSettingDao with the same colour rules and saves it through
     * saveNightTempSettingList. It does not store darktheme.
     */
    fun updateNightTheme(darktheme: String) {
        Log.e("ActivityName", "refreshData3: 65655665  65656565766565   ")
        if (defaultTextB=="yes") {
            defaultTextB="no"
            boolCallbackM?.invoke(true)
            boolCallbackD?.invoke(false)

            val allRecentlyPlayedlist =
                settingViewModel.repository.nightSettingDao.getAllRecentlyPlayedlist()
            if (allRecentlyPlayedlist != null) {

                if (darktheme == "true") {
                    val newRecentItems = allRecentlyPlayedlist.filter {
                        it.selectedChoice != "bg" && it.changebg != "yes"
                    }

                    val newRecentbgItems = allRecentlyPlayedlist.filter {
                        it.selectedChoice == "bg" && it.changebg != "yes"
                    }

                    // A subset of newRecentbgItems: the bg items with selectedBg 0, which are
                    // saved a third time in their own call.
                    val newRecentbgItemsdefaultbg = allRecentlyPlayedlist.filter {
                        it.selectedChoice == "bg" && it.changebg != "yes" && it.selectedBg == 0
                    }

                    val coloredRecentItems =
                        newRecentItems.map {
                            it.clockColor = "#ffffff"
                            it
                        }
                    val coloredRecentbgItems =
                        newRecentbgItems.map {
                            it.clockColor = "#ffffff"
                            it
                        }
                    val newRecentbgItemssss =
                        newRecentbgItemsdefaultbg.map {
                            it.clockColor = "#ffffff"
                            it
                        }
                    // Three saves in order: non-bg items, all bg items, then the selectedBg 0
                    // items, which are written again after the second call.
                    settingViewModel.saveNightTempSettingList(coloredRecentItems)
                    settingViewModel.saveNightTempSettingList(coloredRecentbgItems)
                    settingViewModel.saveNightTempSettingList(newRecentbgItemssss)
                } else if (darktheme == "false") {
                    Log.e(
                        "ActivityName",
                        "refreshData: 3344343  65656667 " + allRecentlyPlayedlist.size
                    )
                    val newRecentItems = allRecentlyPlayedlist.filter {
                        it.selectedChoice != "bg" && it.changebg != "yes"
                    }
                    val newRecentbgItems = allRecentlyPlayedlist.filter {
                        it.selectedChoice == "bg" && it.changebg != "yes"
                    }

                    val newRecentbgItemsdefaultbg = allRecentlyPlayedlist.filter {
                        it.selectedChoice == "bg" && it.changebg != "yes" && it.selectedBg == 0
                    }

                    val coloredRecentItems =
                        newRecentItems.map {
                            it.clockColor = "#1E1E1E"
                            it
                        }
                    val coloredRecentbgItems =
                        newRecentbgItems.map {
                            it.clockColor = "#ffffff"
                            it
                        }
                    // Runs after the bg list map, on the same objects: a bg item with selectedBg 0
                    // first gets "#ffffff", then "#1E1E1E", and holds "#1E1E1E" in both the second
                    // and third saved lists.
                    val newRecentbgItemssss =
                        newRecentbgItemsdefaultbg.map {
                            it.clockColor = "#1E1E1E"
                            it
                        }
                    settingViewModel.saveNightTempSettingList(coloredRecentItems)
                    settingViewModel.saveNightTempSettingList(coloredRecentbgItems)
                    settingViewModel.saveNightTempSettingList(newRecentbgItemssss)
                } else {
                    // Any other darktheme value, such as "system", follows isDarkTheme and gets
                    // the same colours as "true" or "false".
                    val isDarkTheme = this@MainActivity.isDarkTheme()
                    if (isDarkTheme) {

                        val newRecentItems = allRecentlyPlayedlist.filter {
                            it.selectedChoice != "bg" && it.changebg != "yes"
                        }

                        val newRecentbgItems = allRecentlyPlayedlist.filter {
                            it.selectedChoice == "bg" && it.changebg != "yes"
                        }

                        val newRecentbgItemsdefaultbg = allRecentlyPlayedlist.filter {
                            it.selectedChoice == "bg" && it.changebg != "yes" && it.selectedBg == 0
                        }
                        val coloredRecentItems =
                            newRecentItems.map {
                                it.clockColor = "#ffffff"
                                it
                            }
                        val coloredRecentbgItems =
                            newRecentbgItems.map {
                                it.clockColor = "#ffffff"
                                it
                            }
                        val newRecentbgItemssss =
                            newRecentbgItemsdefaultbg.map {
                                it.clockColor = "#ffffff"
                                it
                            }
                        settingViewModel.saveNightTempSettingList(coloredRecentItems)
                        settingViewModel.saveNightTempSettingList(coloredRecentbgItems)
                        settingViewModel.saveNightTempSettingList(newRecentbgItemssss)
                    } else {

                        val newRecentItems = allRecentlyPlayedlist.filter {
                            it.selectedChoice != "bg" && it.changebg != "yes"
                        }
                        val newRecentbgItems = allRecentlyPlayedlist.filter {
                            it.selectedChoice == "bg" && it.changebg != "yes"
                        }

                        val newRecentbgItemsdefaultbg = allRecentlyPlayedlist.filter {
                            it.selectedChoice == "bg" && it.changebg != "yes" && it.selectedBg == 0
                        }

                        val coloredRecentItems =
                            newRecentItems.map {
                                it.clockColor = "#1E1E1E"
                                it
                            }
                        val coloredRecentbgItems =
                            newRecentbgItems.map {
                                it.clockColor = "#ffffff"
                                it
                            }
                        val newRecentbgItemssss =
                            newRecentbgItemsdefaultbg.map {
                                it.clockColor = "#1E1E1E"
                                it
                            }
                        settingViewModel.saveNightTempSettingList(coloredRecentItems)
                        settingViewModel.saveNightTempSettingList(coloredRecentbgItems)
                        settingViewModel.saveNightTempSettingList(newRecentbgItemssss)
                    }
                }
            }
        }
    }
}
