/*
 * Runs one of several screen actions from a single function object, chosen by the fixed kind
 * number given at construction. Each case casts target to the screen class that case expects and
 * p1 to the argument type it expects, so a mismatched pair throws ClassCastException before any
 * work happens. Most cases change views through a nullable binding, where a null binding silently
 * skips that step. Others register LiveData observers on the fragment's view lifecycle or attach
 * click, touch and tab listeners. The last branch ends onboarding by saving a flag, checking the
 * network and billing, starting the next screen and finishing the activity.
 */
package app.callbacks

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ClockGroupView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EightOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EigthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ElevenNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FirstNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.NineNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TenthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TwelveNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.LiveDataObserverAdapter
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment.TabVisibilityCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment.TabSelectionListener
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.LanguageScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.OverlayCydaVioScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding.OnBoardingActivity
import app.weather.WeatherResponse
import app.model.SnoozeOption
import app.injection.TtsInitListener
import app.home.callbacks.HomeViewObserver
import app.home.callbacks.ClickActionHandler
import app.callbacks2.ViewActionCallback
import app.callbacks2.ActionHandler
import alarm.coroutines.TimeHomePageChangeListener
import app.extensions.boolCallbackI
import app.extensions.isNetworkConnected
import app.extensions.setOnClickWithView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * One callback type shared by several screens; [kind] selects which screen's handler runs on [target].
 */
class AppSettingFlagAction(val target: Any, val kind: Int) : (Any?) -> Unit {
    /**
     * Always returns Unit. Cases 0 through 10 are matched exactly, and every other kind value,
     * including negative ones, falls through to the onboarding branch at the end.
     */
    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
                // Resets the stopwatch on the activity. p1 must be a View even though it is not
                // read, so passing anything else throws at the cast. The start icon is restored
                // and the icon named imageView245 is hidden before isPaused is cleared and
                // resetStopwatch runs.
                val activity = target as MainActivity3
                val it = p1 as View
                activity.binding?.let { binding ->
                                binding.imageView22.setImageResource(R.drawable.starttimer)
                            }
                activity.binding?.let { binding ->
                                binding.imageView245.setVisibility(View.GONE)
                            }
                activity.isPaused = false
                activity.resetStopwatch()
                return Unit
            }
            1 -> {
                val fragment = target as AppSettingFragment
                // p1 must be a non-null Boolean. Only true hides the ad container and the shimmer,
                // stops the shimmer animation, and hides the native ad view. false leaves all four
                // exactly as they were, so this case never makes them visible again.
                val it = p1 as Boolean
                if (it) {
                                (fragment.binding)?.let { binding ->
                                    binding.adContainer?.setVisibility(View.GONE)
                                }
                                (fragment.binding)?.let { binding ->
                                    binding.shimmerLayout?.setVisibility(View.GONE)
                                }
                                (fragment.binding)?.let { binding ->
                                    binding.shimmerLayout?.stopShimmer()
                                }
                                (fragment.binding)?.let { binding ->
                                    binding.nativeAdView?.setVisibility(View.GONE)
                                }
                            }
                return Unit
            }
            2 -> {
                val f = target as HomeFragment
                val it = p1 as Activity
                // Only stores a callback in the shared boolCallbackI, replacing any earlier one.
                // The activity argument is not used.
                boolCallbackI = { HomeViewObserver(f, 1)(it) }
                return Unit
            }
            3 -> {
                val f = target as CydaVioFragment
                val it = p1 as Activity
                try {
                    // Observers are bound to the fragment view lifecycle, so they are removed when
                    // the view is destroyed. Any exception during setup
                    // is ignored.
                    f.settingViewModel.repository.nightSettingState.observe(f.getViewLifecycleOwner(), LiveDataObserverAdapter { ViewActionCallback(f, 2)(it) })
                    // Both observers use the view lifecycle owner, so getViewLifecycleOwner must
                    // be callable here, which means the fragment's view has to exist. If it
                    // throws, the catch below swallows the error and neither observer is added.
                    f.settingViewModel.repository.isEnabled.observe(f.getViewLifecycleOwner(), LiveDataObserverAdapter(ActionHandler(f, 1)))
                } catch (_: Exception) {
                }
                return Unit
            }
            4 -> {
                val f = target as PreviewFragment
                val it = p1 as Activity
                val cache = f.settingHelper
                // The `!!` throws NullPointerException when the temperature LiveData holds no
                // value yet. That exception is outside the try below, so nothing after this line
                // runs, and none of the click listeners or the touch listener get attached.
                cache.selectedTem = f.previewViewModel.repository.temperature.value!!
                // The back icon, the title text and the subtitle text each get their own handler.
                // Each one is attached only when the binding is non-null at the moment this case
                // runs.
                f.binding?.let { binding ->
                                binding.imageView.let { backIcon ->
                                                backIcon.setOnClickWithView { ClickActionHandler(2, f)(it) }
                                            }
                            }
                f.binding?.let { binding ->
                                binding.titleText.let { applyText ->
                                                applyText.setOnClickWithView { ScreenActionHandler(f, 4)(it) }
                                            }
                            }
                f.binding?.let { binding ->
                                binding.subtitleText.let { cancelText ->
                                                cancelText.setOnClickWithView(CallbackDispatcher(f, 5))
                                            }
                            }
                // The fragment itself is the touch listener for the root view. The gesture
                // detector it may use is built further down, inside the try block.
                f.binding?.let { binding ->
                                binding.rootView.setOnTouchListener(f)
                            }
                WallpaperManager.getInstance(f.getActivity())
                // If the TextToSpeech constructor throws, the catch leaves f.textToSpeech pointing
                // at the engine that was just shut down. The gesture detector is then not replaced
                // either.
                try {
                    // The engine made in onViewCreated is shut down before it is replaced.
                    runCatching { f.textToSpeech.shutdown() }
                    f.textToSpeech = TextToSpeech(f.requireActivity(), TtsInitListener(f))
                    f.gestureDetector = GestureDetector(f.context, PreviewFragment.GestureListener(f))
                } catch (_: Exception) {
                }
                return Unit
            }
            5 -> {
                val f = target as SettingsFragment
                val it = p1 as View
                // Works as a toggle. When the display section is already open it is collapsed.
                // Otherwise the clock style, background and size format sections are hidden first,
                // so at most this one section stays expanded. Then the flag is set and the layout,
                // arrow icon and bold title are shown.
                if (f.displayexpanded) {
                            f.hideDisplayOptions()
                        } else {
                            f.hideClockStyles()
                            f.hideBackgroundSection()
                            f.hideSizeFormats()
                            f.displayexpanded = true
                            f.binding.displayLayout?.setVisibility(View.VISIBLE)
                            f.binding.imageView16?.setImageResource(R.drawable.open_arrow)
                            f.binding.imageView17?.setImageResource(R.drawable.display_option_selected)
                            // The bold typeface is loaded from the app assets again on every
                            // expand. The file must be present under that exact name, or
                            // createFromAsset fails.
                            f.binding.displayOptions?.setTypeface(Typeface.createFromAsset(f.requireContext().getAssets(), "inter_bold.ttf"))
                        }
                return Unit
            }
            6 -> {
                val f = target as StopWatchFragment
                val it = p1 as View
                // Stops the stopwatch in two places. It clears the fragment's running and isPaused
                // flags and also the repository's running flag, so both agree before
                // updateLayout(false) redraws the screen.
                f.running = false
                f.isPaused = false
                f.binding?.recyclerView?.setVisibility(View.GONE)
                // Submitting a new empty list removes all laps from the adapter. The recycler view
                // is also hidden on the line above.
                f.lapAdapter.submitList(ArrayList())
                f.binding?.imageView22?.setImageResource(R.drawable.starttimer)
                f.binding?.textView21?.setText(f.getResources().getString(R.string.start))
                f.binding?.imageView23?.setVisibility(View.VISIBLE)
                f.binding?.imageView245?.setVisibility(View.GONE)
                f.binding?.returnitem?.setVisibility(View.GONE)
                f.binding?.imageView2400?.setVisibility(View.VISIBLE)
                f.binding?.imageView2400?.setImageResource(R.drawable.beforelapflag)
                // The lap duration text is cleared, and the lap button goes back to its pre-lap
                // flag icon. The start label and its icon are visible again, while the return item
                // and the second label are hidden.
                f.binding?.lapduration?.setText("")
                f.binding?.textView21?.setVisibility(View.VISIBLE)
                f.binding?.textView211?.setVisibility(View.GONE)
                f.stopWatchViewModel.stopWatchRepo.running = false
                f.updateLayout(false)
                return Unit
            }
            7 -> {
                val f = target as AddAlarmFragment
                val it = p1 as SnoozeOption
                // Selection is matched by label, so every option with the same label as the chosen
                // one is marked selected. The items in snoozeOptions are changed in place, and
                // newList holds the same objects.
                if (it.isSelected) {
                            f.selectedSnooze = it
                            val newList = ArrayList<SnoozeOption>()
                            for (item in f.snoozeOptions) {
                                // Example: options labelled 5, 10 and 15 with 10 chosen leave only
                                // the 10 item selected. Two items both labelled 10 would both end
                                // up selected.
                                item.isSelected = item.label == f.selectedSnooze?.label
                                newList.add(item)
                            }
                            // selectedSnooze was set from it two lines earlier, so the `!!` here
                            // cannot fail within this call.
                            val snoozeOption = f.selectedSnooze!!
                            f.alarmViewModel.setMessage(snoozeOption.label)
                            f.binding?.labelText?.text = snoozeOption.label.toString()
                            f.snoozeAdapter.notifyDataSetChanged()
                            f.snoozeBottomSheet?.dismiss()
                            f.snoozeAdapter.submitList(newList)
                        } else {
                            // The tapped item was not selected, so the list is only refreshed and
                            // the sheet closed.
                            f.snoozeAdapter.notifyDataSetChanged()
                            f.snoozeBottomSheet?.dismiss()
                        }
                return Unit
            }
            8 -> {
                val f = target as TimeHomeFragment
                val it = p1 as Activity
                // The coroutine runs on the main thread in the fragment's lifecycle scope. It is
                // cancelled when that lifecycle is destroyed, not when only the view goes away.
                f.lifecycleScope.launch(Dispatchers.Main, block = TabVisibilityCoroutine(f))
                // A new StopWatchFragment is stored on every run of this case, replacing any
                // earlier instance held in that field.
                f.stopWatchFragment = StopWatchFragment()
                // Titles are appended to the existing list. The mediator labels the tab at
                // position n with tabTitles[n], so the alarm, timer and stopwatch titles end up on
                // tabs 0, 1 and 2 only when the list starts out empty.
                val list = f.tabTitles
                list.add(f.getResources().getString(R.string.alarm))
                // Every colon is removed from the timer title, so a title such as "A:B" becomes
                // "AB".
                list.add(f.getResources().getString(R.string.timer).replace(":", ""))
                list.add(f.getResources().getString(R.string.stopwatch))
                f.viewPager = f.binding.viewPager
                val adapter = f.TimeHomePagerAdapter(f.getChildFragmentManager(), f.lifecycle)
                f.viewPager?.setAdapter(adapter)
                // attach() creates the tabs from the adapter, so the tab count read below is known
                // only after this call. The `!!` throws if the binding has no tab layout or the
                // pager is null.
                TabLayoutMediator(f.binding.tabLayout!!, f.viewPager!!) { tab, position -> tab.text = f.tabTitles[position] }.attach()
                f.binding.tabLayout?.addOnTabSelectedListener(TabSelectionListener(f))
                val tabCount = f.binding.tabLayout?.getTabCount()!!
                // Each tab gets an inflated custom view showing its own title. The inflate call
                // uses attachToRoot false because assigning tab.customView adds the view to the
                // tab itself.
                for (i in 0 until tabCount) {
                            val tab = f.binding.tabLayout?.getTabAt(i)!!
                            val inflate = LayoutInflater.from(f.requireContext()).inflate(R.layout.bottombar_custom_tab_item, f.binding.tabLayout, false)
                            val customView = inflate as LinearLayout
                            val textView = customView.findViewById<View>(R.id.tab_title) as TextView
                            textView.setText(tab.text)
                            // Only the tab selected at setup time is made bold and sky blue.
                            // Unselected tabs change only their colour, and the typeface is left
                            // as the layout's default.
                            if (tab.isSelected) {
                                textView.setTypeface(null, Typeface.BOLD)
                                textView.setTextColor(f.getResources().getColor(R.color.skyblue))
                            } else {
                                textView.setTextColor(f.getResources().getColor(R.color.inactive_tab_text_color))
                            }
                            tab.customView = customView
                        }
                f.viewPager?.setPageTransformer(TimeHomePageChangeListener(f))
                return Unit
            }
            9 -> {
                val f = target as TimerFragment
                val activity = p1 as Activity
                try {
                            // An offline device hides the ad container, the shimmer and the
                            // placeholder. An exception from the connectivity check is ignored,
                            // and the observers below are still registered either way.
                            if (!activity.isNetworkConnected()) {
                                f.binding?.adContainer?.setVisibility(View.GONE)
                                f.binding?.shimmerLayout?.setVisibility(View.GONE)
                                f.binding?.adPlaceholder?.setVisibility(View.GONE)
                            }
                        } catch (_: Exception) {
                        }
                // The native ad value goes to a handler that also receives the activity. The
                // loading flag goes to a separate handler. Both observers stop receiving updates
                // when the fragment's view is destroyed.
                f.analyticsViewModel.adViewModel.timerNativeAd.observe(f.getViewLifecycleOwner(), LiveDataObserverAdapter { ClickActionLambda(2, f, activity)(it) })
                f.analyticsViewModel.adViewModel.timerNativeLoading.observe(f.getViewLifecycleOwner(), LiveDataObserverAdapter(ActionLambda(f, 8)))
                return Unit
            }
            10 -> {
                val f = target as OverlayCydaVioScreen
                val it = p1 as WeatherResponse?
                if (it != null) {
                            try {
                                f.currentView?.let { clockView: View ->
                                                when (f.settings?.selectedTem) {
                                                    0 -> (clockView as ThirdNewTemplate).setWeathers(it)
                                                    1 -> (clockView as ClockGroupView).setWeathers(it)
                                                    2 -> (clockView as ThirdOldView).setWeathers(it)
                                                    3 -> (clockView as FourthOldView).setWeathers(it)
                                                    4 -> (clockView as FifthOldTemplate).setWeathers(it)
                                                    5 -> (clockView as SixthOldTemplate).setWeathers(it)
                                                    6 -> (clockView as SeventhOldTemplate).setWeathers(it)
                                                    7 -> (clockView as EightOldTemplate).setWeathers(it)
                                                    8 -> (clockView as FirstNewTemplate).setWeathers(it)
                                                    9 -> (clockView as SecondNewTemplate).setWeathers(it)
                                                    10 -> (clockView as SecondOldView).setWeathers(it)
                                                    11 -> (clockView as FourthNewTemplate).setWeathers(it)
                                                    12 -> (clockView as FifthNewTemplate).setWeathers(it)
                                                    13 -> (clockView as SixthNewTemplate).setWeathers(it)
                                                    14 -> (clockView as SeventhNewTemplate).setWeathers(it)
                                                    15 -> (clockView as EigthNewTemplate).setWeathers(it)
                                                    16 -> (clockView as NineNewTemplate).setWeathers(it)
                                                    17 -> (clockView as TenthNewTemplate).setWeathers(it)
                                                    18 -> (clockView as ElevenNewTemplate).setWeathers(it)
                                                    19 -> (clockView as TwelveNewTemplate).setWeathers(it)
                                                }
                                            }
                            } catch (_: Exception) {
                            }
                        }
                return Unit
            }
            else -> {
                val activity = target as OnBoardingActivity
                val view = p1 as View
                // Both branches do the same routing. The only differences are that this second
                // path logs an error and clears the stored splash interstitial before continuing.
                if (activity.analyticsViewModel.adViewModel.splashInterstitialAd == null) {
                            // The onboarding flag is saved before any screen is started, so it is
                            // stored whichever screen comes next.
                            SharedHelper.putString(activity, "onboarding", "true")
                            val connectivityManager = activity.getSystemService("connectivity") as ConnectivityManager
                            // getActiveNetwork returns null when no network is active.
                            // getNetworkCapabilities then yields null, and the `?: false` below
                            // treats that as offline.
                            val networkInfo = connectivityManager.getNetworkCapabilities(
                                            connectivityManager.getActiveNetwork()
                                        )
                            // Returns true as soon as cellular, Wi-Fi or Ethernet transport is
                            // present, checked in that order and logged under the tag Internet.
                            // Example: a network with only Wi-Fi logs the Wi-Fi line and yields
                            // true. A network with none of the three yields false.
                            val isConnected = networkInfo?.run {
                                            if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                                                return@run true
                                            }
                                            if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                                                return@run true
                                            }
                                            if (!hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return@run false
                                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                                            return@run true
                                        } ?: false
                            // The language screen is shown when the device is offline or when
                            // isBillingAvailable returns true. The subscription screen is shown
                            // only when the device is online and that call returns false.
                            if (!isConnected || activity.sharedViewModel.isBillingAvailable()) {
                                        activity.startActivity(Intent(activity, LanguageScreen::class.java))
                                    } else {
                                        activity.analyticsViewModel.onSubscriptionShown()
                                        // PREMIUM_TIMER is saved as the current wall-clock time in
                                        // milliseconds plus a fixed offset. It is written just
                                        // before the subscription screen opens, which receives
                                        // FROM_HOME set to false.
                                        SharedHelper.putLong(activity, "PREMIUM_TIMER", System.currentTimeMillis() + 84600000)
                                        activity.startActivity(Intent(activity, SubscriptionScreen::class.java).putExtra("FROM_HOME", false))
                                    }
                            // The activity finishes right after starting either screen, so the
                            // onboarding screen is removed from the back stack on both paths.
                            activity.finish()
                        } else {
                            Log.e("TAG", "onAdLoaded: 43343434  ")
                            // The interstitial reference is cleared before routing, so a later
                            // call of this case takes the first branch instead.
                            activity.analyticsViewModel.adViewModel.splashInterstitialAd = null
                            SharedHelper.putString(activity, "onboarding", "true")
                            val connectivityManager2 = activity.getSystemService("connectivity") as ConnectivityManager
                            val networkInfo2 = connectivityManager2.getNetworkCapabilities(
                                            connectivityManager2.getActiveNetwork()
                                        )
                            val hasAccess = networkInfo2?.run {
                                            if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                                                return@run true
                                            }
                                            if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                                                return@run true
                                            }
                                            if (!hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return@run false
                                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                                            return@run true
                                        } ?: false
                            // Routes with the same rule as the first branch: offline or billing
                            // available opens the language screen, and otherwise the subscription
                            // screen opens with PREMIUM_TIMER stored first.
                            if (!hasAccess || activity.sharedViewModel.isBillingAvailable()) {
                                        activity.startActivity(Intent(activity, LanguageScreen::class.java))
                                    } else {
                                        activity.analyticsViewModel.onSubscriptionShown()
                                        SharedHelper.putLong(activity, "PREMIUM_TIMER", System.currentTimeMillis() + 84600000)
                                        activity.startActivity(Intent(activity, SubscriptionScreen::class.java).putExtra("FROM_HOME", false))
                                    }
                            activity.finish()
                        }
                return Unit
            }
        }
    }
}
