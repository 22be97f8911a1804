/*
 * Runs the onboarding pager screen and decides where the user goes when it ends. On setup it logs
 * a shown event. It launches a start check unless a stored localization flag reads "done", and it
 * runs pager setup once the activity is started. completeOnboarding stores the onboarding flag and
 * tests the active network, then opens either the subscription screen or the language screen and
 * finishes. onConfigurationChanged rebuilds the three-page list for day or night mode and pushes
 * it into the adapter, which must already be assigned by then.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding

import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads2.AnalyticsViewModel
import app.billing.OfferViewModel
import app.extensions.screenHeightDp
import app.onboarding.BaseBindingActivity
import app.onboarding.OnBoardingAdapter
import app.onboarding.OnBoardingItem
import app.onboarding.OnBoardingPagerSetup
import app.onboarding.OnBoardingStartCheck
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.ActivityOnBoardingBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.LanguageScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnBoardingActivity :
    BaseBindingActivity<ActivityOnBoardingBinding>(ActivityOnBoardingBinding::inflate) {
    /**
     * Not assigned in this file; a configuration change that arrives before assignment throws
     * UninitializedPropertyAccessException in onConfigurationChanged.
     */
    lateinit var onBoardingAdapter: OnBoardingAdapter
    var currentPosition :Int = 0
    var lastscreen = ""
    val sharedViewModel: OfferViewModel by viewModels()
    val analyticsViewModel: AnalyticsViewModel by viewModels()
    companion object{
        const val START_INDEX = 0
    }
    /**
     * Cleared and refilled in place on each day/night change rather than replaced by a new list.
     */
    val onBoardingItems: ArrayList<OnBoardingItem> = ArrayList()

    override fun setupOnBoarding(){
        analyticsViewModel.logEvent("onBoarding_Shown","onBoardingScreen")
        // Any value other than exactly "done", including a missing one, starts the check below.
        var checkLocalizationFlow = SharedHelper.getString(this, "localizedScreen")
        Log.e("TAG", "timeToMove: 56655665  3  "+checkLocalizationFlow+" ")
        if(checkLocalizationFlow!="done") {
            // The coroutine is bound to the activity's lifecycle scope, so it is cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                OnBoardingStartCheck(this@OnBoardingActivity).run()
            }
        }
        // The body waits until the lifecycle is at least STARTED, so pager setup runs after
        // onStart and separately from the start check above.
        lifecycleScope.launchWhenStarted {
            OnBoardingPagerSetup(this@OnBoardingActivity).run()
        }
    }

    /**
     * Leaves onboarding for good: online users without premium see the subscription offer (due
     * again 84,600,000 ms later), everyone else the language list.
     */
    fun completeOnboarding() {
        analyticsViewModel.logEvent("onBoarding_next_btn", "onBoardingScreen")
        // Written before navigating, so the flag is already stored when finish() runs.
        SharedHelper.putString(this, "onboarding", "true")
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no default network activeNetwork is null, capabilities come back null, and online
        // is false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // A network offering none of these three transports counts as offline.
        val online = capabilities != null &&
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        // Both conditions must hold, so an offline device goes to LanguageScreen whatever the
        // billing state.
        if (online && !sharedViewModel.isBillingAvailable()) {
            // The current time plus the offset is stored, so the key holds an absolute
            // epoch-millisecond deadline rather than a duration.
            SharedHelper.putLong(this, "PREMIUM_TIMER", System.currentTimeMillis() + 84600000)
            startActivity(Intent(this, SubscriptionScreen::class.java).putExtra("FROM_HOME", false))
        } else {
            startActivity(Intent(this, LanguageScreen::class.java))
        }
        // Removes onboarding from the back stack, so Back from the next screen does not return
        // here.
        finish()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // The mask keeps only the night bits of uiMode and ignores the others, such as the UI
        // type.
        when (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                // Clearing first stops repeated changes from appending duplicates, so the list
                // ends with three items.
                onBoardingItems.clear();
                // Heights above 670 dp, such as 731, get the full image; 670 dp or less, such as
                // 640, get the _lower variant.
                if(screenHeightDp()>670){
                    onBoardingItems.add(
                        OnBoardingItem("Welcome to Digital Clock", R.drawable.onboarding1, "Personalize your clock experience with beautiful clock styles.")
                    )
                }else{
                    onBoardingItems.add(
                        OnBoardingItem("Welcome to Digital Clock", R.drawable.onboarding1_lower, "Personalize your clock experience with beautiful clock styles.")
                    )
                }

                // Only this second page differs between modes: the light drawable here and
                // onboarding2 in night mode.
                onBoardingItems.add(
                    OnBoardingItem("Choose Your Wallpaper", R.drawable.onboarding2_light, "Explore a variety of wallpapers to match your unique taste.")
                )
                onBoardingItems.add(
                    OnBoardingItem("Alarm, Timer & More", R.drawable.onboarding3, "Use alarms, timers, and stopwatch with our digital clock.")
                )
                onBoardingAdapter.items = onBoardingItems
                // Every page is redrawn because the whole list was rebuilt.
                onBoardingAdapter.notifyDataSetChanged()
                // Day mode

            }
            // Mirrors the day branch except for the second page's image.
            Configuration.UI_MODE_NIGHT_YES -> {
                onBoardingItems.clear();
                if(screenHeightDp()>670){
                    onBoardingItems.add(
                        OnBoardingItem("Welcome to Digital Clock", R.drawable.onboarding1, "Personalize your clock experience with beautiful clock styles.")
                    )
                }else{
                    onBoardingItems.add(
                        OnBoardingItem("Welcome to Digital Clock", R.drawable.onboarding1_lower, "Personalize your clock experience with beautiful clock styles.")
                    )
                }
                onBoardingItems.add(
                    OnBoardingItem("Choose Your Wallpaper", R.drawable.onboarding2, "Explore a variety of wallpapers to match your unique taste.")
                )
                onBoardingItems.add(
                    OnBoardingItem("Alarm, Timer & More", R.drawable.onboarding3, "Use alarms, timers, and stopwatch with our digital clock.")
                )
                onBoardingAdapter.items = onBoardingItems
                onBoardingAdapter.notifyDataSetChanged()

                // Night mode
            }
            // Leaves the list and adapter as they were.
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                // Undefined behavior
            }
        }

    }
}
