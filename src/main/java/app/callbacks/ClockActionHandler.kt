/*
 * Routes a single value to one of several screen routines: each handler holds a target object and
 * an integer action id, and every call casts the target and the value to the types that id
 * expects, then updates that screen through its fields, bindings and view models. The branches
 * refresh a landscape clock's settings, store feedback text, build the language screen with its
 * optional native ad, restyle the home template list, attach ad observers on two fragments, open
 * an audio picker, swap two TimeHome icons, and switch the timer between its paused and running
 * looks. The handler keeps no state of its own, so all effects land on the target. Because the
 * casts are unchecked, a target or value of the wrong type for its id throws ClassCastException at
 * the moment of invocation. Being an (Any?) -> Unit, the handler can be passed anywhere a
 * one-argument callback lambda is accepted.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.adapters.LanguageAdapter
import nativead.NativeAdLoader
import app.ads2.ExitOverlayNativeCallback
import app.callbacks2.BackActionClickListener
import app.callbacks2.LanguageBackCallback
import app.callbacks2.LanguageSelectListener
import app.callbacks2.MultiDispatchCallback
import app.extensions.isDarkTheme
import app.extensions.isNetworkConnected
import app.extensions.isServiceRunning
import app.extensions.runIfActivityAvailable
import app.home.callbacks.ViewActionHandler
import app.models.LanguageItem
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.refreshTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.LanguageFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Runs one of several activity/fragment callbacks, chosen by [actionId], on the given [target].
 */
class ClockActionHandler(val target: Any, val actionId: Int) : (Any?) -> Unit {
    /**
     * Each call dispatches on actionId afresh and caches nothing, so invoking the same handler
     * again repeats every side effect of its branch.
     */
    override operator fun invoke(value: Any?) {
        // Expected pairs, as id: target / value. 0: CydaVioLandscapeActivity /
        // NightSettingHelper?. 1: AppSettingFragment / String?. 2: LanguageFragment / Activity. 3:
        // HomeFragment / SettingHelper?. 4: CydaVioFragment / Activity. 5: SetAlarmFragment /
        // Activity. 6: left out. 7: AddAlarmFragment / Activity. 8:
        // TimeHomeFragment / View. Any other id: TimerFragment / View.
        when (actionId) {
            // A null settings value does nothing; a non-null one replaces the activity's settings
            // before the redraw is scheduled, so the redraw reads the new values.
            0 -> {
                with(target as CydaVioLandscapeActivity) {
                    (value as NightSettingHelper?)?.let {
                        settings = it
                        Log.e("TAG", "onCreate: 435334434 ${it.clockColor}  ${it.bgcolor}")

                        // The redraw runs in the activity's lifecycle scope on the main
                        // dispatcher, so it is cancelled if the activity is destroyed during the
                        // wait and view work stays on the main thread.
                        lifecycleScope.launch {
                            launch(Dispatchers.Main) {
                                // The 100 ms delay means the redraw happens after this call
                                // returns rather than inside it.
                                delay(100L)

                                // The selected template is drawn again with the new settings,
                                // its colour included.
                                refreshTemplate()
                            }
                        }
                    }
                }
            }
            1 -> {
                // A null feedback string leaves the fragment's current feedback untouched; any
                // non-null string, empty included, overwrites it.
                val feedbackValue: String? = value as String?
                with(target as AppSettingFragment) {
                    feedbackValue?.let {
                        Log.e("ActivityName", "onCreate: 5445455 feedback 545   ${feedbackValue}")
                        feedback = it
                    }
                }
            }
            // Sets up the language screen in order: logs the screen event, colours the system
            // bars, installs a back handler, decides on the native ad, fills and binds the
            // language list, then wires the tick image.
            2 -> (value as Activity).let { activity ->
                with(target as LanguageFragment) {
                    settingsViewModel.logEvent("Language screen shown", "Language screen shown")


                    // Both bar colours are applied to the host activity's window, not to a view
                    // owned by this fragment.
                    activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.main_bg)
                    activity.window.statusBarColor = resources.getColor(R.color.statusbar_color)

                    (activity as FragmentActivity).onBackPressedDispatcher.addCallback(viewLifecycleOwner, LanguageBackCallback(this))

                    run {
                        run nativeadmlsavailable@ {
                            // hasInternet is forced to false whenever isBillingAvailable returns
                            // true, so the ad path is skipped then regardless of connectivity.
                            // Otherwise, for example, Wi-Fi with billing unavailable gives true,
                            // and no active network gives null capabilities and false.
                            val hasInternet: Boolean = when {
                                languageViewModel.isBillingAvailable() -> false
                                else -> {
                                    val connectivityManager =
                                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as
                                                ConnectivityManager
                                    val capabilities =
                                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                                    when {
                                        capabilities != null -> {
                                            when {
                                                // Transports are tried as cellular, then Wi-Fi, then
                                                // Ethernet; the order only picks which line is
                                                // logged, since any of the three yields true and any
                                                // other transport alone yields false.
                                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                                                    true
                                                }
                                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                                                    true
                                                }
                                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                                                    true
                                                }
                                                else -> false
                                            }
                                        }
                                        else -> false
                                    }
                                }
                            }
                            when {
                                hasInternet -> {
                                    // The shimmer placeholder is shown while the ad is requested;
                                    // the observers below receive the ad and loading-state
                                    // updates.
                                    binding?.shimmerLayout?.visibility = View.VISIBLE

                                    // Request the language-screen native ad once
                                    Log.e("TAG", "loadlangNative: 555454  ")
                                    val adViewModel = settingsViewModel.adViewModel
                                    if (adViewModel != null) {
                                        Log.e("TAG", "loadExitNative: 555454  422 ${adViewModel.exitOverlayNativeAd.value} ")
                                        // exitOverlayNativeLoaded is set to true before load is
                                        // called, so a later pass through this branch issues no
                                        // second request even while the first is still pending.
                                        if (!adViewModel.exitOverlayNativeLoaded) {
                                            Log.e("TAG", "loadExitNative: 555454  4")
                                            val context: Context? = adViewModel.activity
                                            // With no activity held by the view model, no request
                                            // is made and the flag stays false, so a later pass
                                            // can still try.
                                            if (context != null) {
                                                val loader = NativeAdLoader()
                                                adViewModel.exitOverlayNativeLoaded = true
                                                val adUnitId: String? = context.resources?.getString(R.string.langnative)
                                                // Both !! assertions require the ad unit string and
                                                // the view model's activity to be non-null here, or
                                                // a NullPointerException is thrown.
                                                loader.adUnitId = adUnitId!!
                                                loader.listener = ExitOverlayNativeCallback(adViewModel)
                                                // The request is tagged with a placement label, and
                                                // its results go to an ExitOverlayNativeCallback
                                                // built on the same view model.
                                                loader.load(adViewModel.activity!!, "language")
                                            }
                                        }
                                    }

                                    val exitNativeAds = settingsViewModel.adViewModel.exitOverlayNativeAd
                                    // Observers are registered against viewLifecycleOwner, so they
                                    // stop with the fragment's view; each emitted ad goes to a
                                    // fresh MultiDispatchCallback of kind 0 with the activity and
                                    // this fragment.
                                    exitNativeAds?.observe(viewLifecycleOwner, Observer { MultiDispatchCallback(0, activity, this)(it) })

                                    // Loading-state changes are handed to a fresh ImageTapListener
                                    // of kind 2 for this fragment.
                                    settingsViewModel.adViewModel.exitOverlayNativeLoading.observe(viewLifecycleOwner, Observer { ImageTapListener(this, 2)(it) })


                                }
                                else -> {
                                    // With no ad to load, the placeholder is hidden and its
                                    // animation stopped so it does not keep running unseen.
                                    binding?.shimmerLayout?.visibility = View.GONE
                                    binding?.shimmerLayout?.stopShimmer()
                                }
                            }
                        }
                    }
                    // Items are appended, not replaced, so a second call on the same fragment
                    // lists every language twice; the order here is the order the adapter
                    // receives.
                    languages.add(LanguageItem("English", "en"))
                    languages.add(LanguageItem("Afrikaans", "af"))
                    languages.add(LanguageItem("Arabic", "ar"))
                    languages.add(LanguageItem("Chinese", "zh"))
                    languages.add(LanguageItem("Czech", "cs"))
                    languages.add(LanguageItem("Danish", "da"))
                    languages.add(LanguageItem("French", "fr"))
                    languages.add(LanguageItem("Greek", "el"))
                    languages.add(LanguageItem("German", "de"))
                    languages.add(LanguageItem("Hindi", "hi"))
                    languages.add(LanguageItem("Indonesian", "in"))
                    languages.add(LanguageItem("Italian", "it"))
                    languages.add(LanguageItem("Japanese", "ja"))
                    languages.add(LanguageItem("Korean", "ko"))
                    languages.add(LanguageItem("Malay", "ms"))
                    languages.add(LanguageItem("Norwegian", "no"))
                    languages.add(LanguageItem("Persian", "fa"))
                    languages.add(LanguageItem("Portuguese", "pt"))
                    languages.add(LanguageItem("Russian", "ru"))
                    languages.add(LanguageItem("Spanish", "es"))
                    languages.add(LanguageItem("Thai", "th"))
                    languages.add(LanguageItem("Turkish", "tr"))
                    languages.add(LanguageItem("Urdu", "ur"))
                    languages.add(LanguageItem("Vietnamese", "vi"))
                    // The adapter is built only when SharedHelper returns a stored Long for
                    // "position", narrowed with toInt (3L becomes 3); on null the adapter is null
                    // and the recycler view gets none.
                    adapter = SharedHelper.Companion.getLong(activity, "position")?.let {
                        LanguageAdapter(languages, it.toInt())
                    }
                    binding?.recyclerView?.adapter = adapter
                    // The safe call sets the selection listener only when an adapter was created
                    // above.
                    adapter?.listener = LanguageSelectListener(this)
                    binding?.emptyImage?.apply {

                        // Inside apply, this is the image view, so this@with is needed to hand the
                        // fragment itself to BackActionClickListener of kind 0.
                        setOnClickListener(BackActionClickListener(0, this@with))
                    }

                    when {
                        // The dark-theme check picks the icon resource, so the image suits the
                        // current theme.
                        activity.isDarkTheme() -> binding?.emptyImage?.setImageResource(R.drawable.arrowdarktheme)
                        else -> binding?.emptyImage?.setImageResource(R.drawable.tick_lang_icon)
                    }
                }
            }
            3 -> {
                // A null SettingHelper skips the whole branch, leaving the adapter and subtitle as
                // they were.
                val settingHelper: SettingHelper? = value as SettingHelper?

                with(target as HomeFragment) {
                    settingHelper?.let {
                        // The adapter's settings are replaced and every row is rebound, as a
                        // single settings object affects all templates.
                        templateAdapter.settings = settingHelper
                        templateAdapter.notifyDataSetChanged()

                        templateAdapter.notifyDataSetChanged()

                        // requireActivity throws IllegalStateException when the fragment is
                        // detached; the empty catch then leaves the subtitle colour unchanged.
                        try {
                            val activity =
                                requireActivity()
                            // Branch order decides the colour: dark theme always gives white;
                            // otherwise choice "bg" gives white for selectedBg 0 and whitetutorial
                            // for any other, and every other choice gives white. For example,
                            // light theme, "bg", selectedBg 2 yields whitetutorial.
                            when {
                                activity.isDarkTheme() -> binding?.subtitleText?.setTextColor(
                                    resources.getColor(
                                        R.color.white
                                    )
                                )

                                settingHelper.selectedChoice == "bg" -> {
                                    when (settingHelper.selectedBg) {
                                        0 -> binding?.subtitleText?.setTextColor(resources.getColor(R.color.white))
                                        else -> binding?.subtitleText?.setTextColor(
                                            resources.getColor(
                                                R.color.whitetutorial
                                            )
                                        )
                                    }
                                }

                                else -> binding?.subtitleText?.setTextColor(resources.getColor(R.color.white))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }


            }
            4 -> (value as Activity).let { activity ->
                with(target as CydaVioFragment) {
                    // Any exception from the connectivity check is swallowed, leaving the ad views
                    // as they were.
                    try {
                        // Offline, the ad container, native view and shimmer are hidden, yet the
                        // observers below are still registered.
                        if (!activity.isNetworkConnected()) {
                            binding?.adContainer?.visibility = View.GONE
                            binding?.nativeAdView?.visibility = View.GONE
                            binding?.shimmerLayout?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                    }
                    // cydaVioNativeAd is nullable, so the ad observer is attached only when it
                    // exists, while the loading observer is attached unconditionally.
                    analyticsViewModel.adViewModel.cydaVioNativeAd?.observe(
                        viewLifecycleOwner, Observer {
                            // Each ad emission creates a fresh FragmentActionLambda of kind 2 with
                            // the fragment and the activity.
                            FragmentActionLambda(2, target, activity)(it)
                        }
                    )
                    // Loading-state changes go to a fresh ActionDispatcher of kind 2 for this
                    // fragment.
                    analyticsViewModel.adViewModel.cydaVioNativeLoading.observe(viewLifecycleOwner, Observer { ActionDispatcher(target, 2)(it) })
                }
            }
            5 -> (value as Activity).let {
                with(target as SetAlarmFragment) {
                    // Unlike kind 4, binding is accessed without safe calls here, so any exception
                    // from it or the network check is caught and the ad views stay unchanged.
                    try {


                        if (!it.isNetworkConnected()) {
                            binding.adContainer.visibility = View.GONE
                            binding.nativeAdView.visibility = View.GONE
                            binding.shimmerLayout.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                    }
                    // alarmNativeAd is nullable, so this observer is attached only when it exists;
                    // the lambda parameter is named ad so that it still refers to the outer
                    // Activity passed to ViewActionHandler.
                    analyticsViewModel.adViewModel.alarmNativeAd?.observe(
                        viewLifecycleOwner, Observer { ad ->
                            ViewActionHandler(1, target, it)(ad)
                        }
                    )
                    // Loading-state changes go to a fresh CallbackDispatcher2 of kind 5 for this
                    // fragment, attached whether or not the ad data exists.
                    analyticsViewModel.adViewModel.alarmNativeLoading.observe(viewLifecycleOwner, Observer { CallbackDispatcher2(target, 5)(it) })
                }
            }
            // Kind 6 was the other SettingsFragment's clock colour dialog: nothing of this version
            // opens it and its dialog classes stand nowhere, so it is left out.
            6 -> {}
            // The Activity value is cast but not used; the picker is launched from the fragment
            // itself.
            7 -> (value as Activity).let { activity ->
                with(target as AddAlarmFragment) {
                    Intent(Intent.ACTION_GET_CONTENT, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).also {
                        it.type = "audio/*"
                        // Request code 1 identifies this pick when its result is returned to the
                        // fragment's onActivityResult.
                        startActivityForResult(it, 1)
                    }
                }
            }
            // The View value is cast but unused; the call hides the first image, shows the second
            // and marks the view model as pending.
            8 -> (value as View).let {
                with(target as TimeHomeFragment) {
                    binding.imageView1?.visibility = View.GONE
                    binding.imageView2?.visibility = View.VISIBLE
                    clockViewModel.setPending(true)
                }
            }
            else -> (value as View).let {
                with(target as TimerFragment) {

                    // The logged running state is the same value tested below, so the log shows
                    // which branch is taken.
                    Log.e(
                        "ActivityName",
                        "onViewBindingCreated: 54544554545454 ${timerViewModel.stopWatchRepo.isRunning.value.toString()} "
                    )
                    // isRunning.value is asserted non-null; false takes the paused look with a
                    // resume label, true takes the running look with a pause label.
                    when (timerViewModel.stopWatchRepo.isRunning.value!! == false) {
                        true -> {
                            binding?.stateIconId?.setImageResource(R.drawable.resumeicon)
                            binding?.pause?.text = resources.getString(R.string.resume)
                            binding?.progressbar?.setStrokeWidthDimension1(15f)
                            binding?.progressbar?.setBackgroundWidth1(15f)
                            binding?.progressbar?.updateProgressColor(resources.getColor(R.color.progresscolor))
                            binding?.progressbar?.updateProgressBackgroundColor(
                                resources.getColor(
                                    R.color.progresscolor
                                )
                            )
                            binding?.timefortimer?.setTextColor(resources.getColor(R.color.progresscolor))
                            binding?.imageView21?.setImageResource(R.drawable.resume_notification)
                            binding?.progressbar?.updateTimergradientColors(
                                resources.getColor(
                                    R.color.progressnewcolor
                                ), resources.getColor(R.color.skyblueresume)
                            )
                            binding?.divider?.visibility = View.GONE
                            // In this paused look the view model is set active and the progress
                            // bar is told it is in the resume state.
                            timerViewModel.setActive(true)
                            binding?.progressbar?.setResumeValue(true)
                            when {
                                // The timer service is stopped only if it is running; the intent
                                // carries a RESET action extra.
                                requireActivity().isServiceRunning(MyTimerService::class.java) -> {
                                    Intent(
                                        requireContext(),
                                        MyTimerService::class.java
                                    ).also {
                                        it.putExtra("STOPWATCH_ACTION", "RESET")
                                        requireActivity().stopService(it)

                                    }
                                }
                            }
                        }
                        else -> {
                            // A positive currentTime is treated as milliseconds ahead of now and
                            // shown as a wall-clock time; zero or negative leaves the text as it
                            // was.
                            currentTime.let {
                                when {
                                    it > 0 -> {
                                        val futureTime = System.currentTimeMillis() + currentTime.toLong()
                                        // The pattern is 12-hour with no AM/PM and uses the
                                        // default locale and time zone. For example, 90000 ms
                                        // added at 14:00:00 gives 14:01:30, shown as "02:01:30".
                                        val formattedFutureTime = SimpleDateFormat("hh:mm:ss").format(Date(futureTime))
                                        // The same formatted text is stored in the repository and
                                        // shown on screen, so both hold the same value.
                                        timerViewModel.stopWatchRepo.elapsedText = formattedFutureTime.toString()
                                        binding?.timefortimer?.text = formattedFutureTime.toString()
                                    }
                                }
                            }
                            binding?.progressbar?.setResumeValue(false)
                            binding?.progressbar?.setStrokeWidthDimension1(15f)
                            binding?.progressbar?.setBackgroundWidth1(15f)
                            binding?.divider?.visibility = View.GONE
                            binding?.timefortimer?.setTextColor(resources.getColor(R.color.white))
                            binding?.stateIconId?.setImageResource(R.drawable.pausetimer)
                            binding?.pause?.text = resources.getString(R.string.pause)
                            binding?.imageView21?.setImageResource(R.drawable.notification)
                            binding?.progressbar?.updateProgressColor(
                                resources.getColor(
                                    R.color.progressnewcolor

                                )
                            )
                            binding?.progressbar?.updateProgressBackgroundColor(
                                resources.getColor(
                                    R.color.skyblue

                                )
                            )
                            binding?.progressbar?.updateTimergradientColors(
                                resources.getColor(
                                    R.color.color31
                                ), resources.getColor(
                                    R.color.color32
                                )
                            )

                            // In the running look the view model is set inactive and the progress
                            // bar leaves its resume state, mirroring the paused branch.
                            timerViewModel.setActive(false)
                            when {
                                // When the timer service is not already running, a fresh
                                // ActionDispatcher of kind 6 is run through
                                // runIfActivityAvailable; a running service is left alone.
                                !requireActivity().isServiceRunning(MyTimerService::class.java) -> {
                                    runIfActivityAvailable { ActionDispatcher(target, 6)(it) }
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
