/*
 * Routes one untyped value to a screen action chosen by kind, casting target and value to the
 * types each branch expects; a wrong pairing throws ClassCastException. Each branch works directly
 * on its screen's views, view models and activity. Several branches also touch state outside this
 * class. Kind 2 flips fragment.uiHidden, reports through the global boolCallbackD and replaces the
 * global boolCallbackI. The splash branch writes the "getstarted" preference and
 * InterstitialLoader.isAdShowing. No state is kept between calls inside the callback itself.
 */
package app.callbacks

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.ads.InterstitialLoader
import app.extensions.boolCallbackD
import app.extensions.isNetworkConnected
import app.extensions.isServiceRunning
import app.extensions.boolCallbackI
import app.extensions.showSystemBars
import app.cydavio.CydaVioCallback
import permissions.PermissionErrorListener
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import alarm.coroutines.TimeHomeHandler
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.BackPressedCallback
import app.base.SplashCallback
import com.airbnb.lottie.LottieAnimationView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragmentLoadJob
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.karumi.dexter.Dexter
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// One callback class for several screens; kind selects the screen and action.
class DispatchingCallback(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Kind 0 expects an AppUpdateInfo, kinds 1, 6, 7 and the splash branch a View, kinds 2 to 4 an
     * Activity, and kind 5 a Boolean. Each branch casts before doing any work, so a mismatched
     * value throws with no side effects.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 ->
                (target as MainActivity).also { activity ->
                    val appUpdateInfo = value as AppUpdateInfo
                    // The update flow starts only when an update is available and a flexible
                    // update is allowed. Any other state only logs.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    ) {
                        Log.i("ActivityName", "333333  Update available")
                        try {
                            // A null appUpdateManager skips the request. Request code 0 tags the
                            // result, and an exception from the flow is dropped, so the call
                            // returns normally.
                            activity.appUpdateManager?.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.FLEXIBLE,
                                activity,
                                0
                            )
                        } catch (e: Exception) {
                        }
                    } else {
                        Log.i("ActivityName", "333333  No Update available")
                    }
                }

            1 ->
                (target as CydaVioLandscapeActivity).also { activity ->
                    val view = value as View
                    // isPlaying, the landscape-closed flag that MainActivity reads, is set before
                    // finish so that it is already true when the activity closes. If either step
                    // throws, the error is swallowed and the activity may stay open.
                    try {
                        val main = activity.mainViewModel
                        main.repository.isPlaying.value = true
                        activity.finish()
                    } catch (e: Exception) {
                    }
                }

            2 ->
                (target as CydaVioFragment).also { fragment ->
                    val evictList = value as Activity
                    // Orientation picks the path and uiHidden picks show or hide, and each tap
                    // flips uiHidden. Example in portrait: with uiHidden false, a tap sets it
                    // true, hides four views and the system bars, and reports true. The next tap
                    // sets it false, shows the title, landscape icon and text, restores the bars
                    // and reports false.
                    if (fragment.requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (fragment.uiHidden) {
                            fragment.uiHidden = false
                            fragment.binding?.cydaVioText?.visibility = View.GONE
                            fragment.binding?.landscapeIcon?.visibility = View.VISIBLE
                            // In landscape only the show path calls boolCallbackD. The hide path
                            // leaves the system bars and the callback alone.
                            boolCallbackD?.invoke(false)
                        } else {
                            fragment.uiHidden = true
                            fragment.binding?.titleText?.visibility = View.GONE
                            fragment.binding?.backArrow?.visibility = View.GONE
                            fragment.binding?.landscapeIcon?.visibility = View.GONE
                            fragment.binding?.cydaVioText?.visibility = View.GONE
                        }
                    } else {
                        if (fragment.uiHidden) {
                            fragment.uiHidden = false
                            fragment.binding?.titleText?.visibility = View.VISIBLE
                            fragment.binding?.landscapeIcon?.visibility = View.VISIBLE
                            fragment.binding?.cydaVioText?.visibility = View.VISIBLE
                            fragment.activity?.let { it.showSystemBars() }
                            boolCallbackD?.invoke(false)
                        } else {
                            fragment.uiHidden = true
                            fragment.binding?.titleText?.visibility = View.GONE
                            fragment.binding?.backArrow?.visibility = View.GONE
                            fragment.binding?.landscapeIcon?.visibility = View.GONE
                            fragment.binding?.cydaVioText?.visibility = View.GONE
                            // Hide the system bars while the night clock is shown full screen.
                            fragment.activity?.let {
                                try {
                                    it.window.addFlags(512)
                                    // From API 30 the insets controller hides both bars. With the
                                    // transient-by-swipe behavior, a swipe shows them briefly
                                    // instead of exiting full screen. Older releases OR the legacy
                                    // immersive flags into the decor view's existing flags.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        WindowCompat.setDecorFitsSystemWindows(it.window, false)
                                        val windowInsetsController2 =
                                            ViewCompat.getWindowInsetsController(it.window.decorView)
                                        // A null controller hides nothing on this path. Any
                                        // exception in this block is dropped, leaving the bars as
                                        // they were.
                                        if (windowInsetsController2 != null) {
                                            windowInsetsController2.systemBarsBehavior =
                                                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                                            windowInsetsController2.hide(WindowInsetsCompat.Type.systemBars())
                                        }
                                    } else {
                                        val decorView = it.window.decorView
                                        decorView.systemUiVisibility =
                                            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            // boolCallbackD is nullable, so with no callback assigned the
                            // full-screen state is not reported anywhere.
                            boolCallbackD?.invoke(true)
                        }
                    }
                    // Runs after every toggle in both orientations. It replaces the global
                    // boolCallbackI with a lambda that builds a CydaVioCallback of kind 1 for this
                    // fragment and forwards the value to it.
                    boolCallbackI = { CydaVioCallback(fragment, 1)(it) }
                }

            3 ->
                (target as PreviewFragment).also { fragment ->
                    val view = value as Activity
                    val coroutineScope = fragment.lifecycleScope
                    // The launch uses the fragment's lifecycleScope on the main dispatcher, so the
                    // coroutine is cancelled once that lifecycle is destroyed.
                    coroutineScope.launch(Dispatchers.Main) {
                        PreviewFragmentLoadJob(fragment)
                    }
                }

            4 ->
                (target as SettingsFragment).also { fragment ->
                    val activity = value as Activity
                    // The callback is bound to the view lifecycle owner, so the dispatcher drops
                    // it when the view is destroyed. Each call adds another BackPressedCallback.
                    // The dispatcher tries the most recently added enabled callback first.
                    fragment.activity?.onBackPressedDispatcher?.addCallback(
                        fragment.viewLifecycleOwner,
                        BackPressedCallback(fragment)
                    )
                }

            5 ->
                (target as StopWatchFragment).also { thiz ->
                    val showAd = value as Boolean
                    // true hides the ad container, the shimmer and the native ad view and stops
                    // the shimmer; false leaves them as they are.
                    if (showAd) {
                        thiz.binding?.adContainer?.visibility = View.GONE
                        thiz.binding?.shimmerLayout?.visibility = View.GONE
                        thiz.binding?.shimmerLayout?.stopShimmer()
                        thiz.binding?.nativeAdView?.visibility = View.GONE
                    }
                }

            6 ->
                (target as TimeHomeFragment).also { fragment ->
                    val view = value as View
                    // Nothing happens while the fragment is not attached to an activity.
                    if (fragment.activity != null) {
                        fragment.requireContext()
                        // POST_NOTIFICATIONS is a runtime permission only from API 33 onward.
                        // Older releases go straight to the request with TimeHomeHandler.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // permission stays null if the activity is gone by the time the check
                            // runs. Null is then handled like a denial.
                            var permission: Int? = null
                            fragment.activity?.let {
                                permission =
                                    it.checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                            }
                            // If already granted, requestNotificationPermission runs with a kind 0
                            // TimeHomeHandler. Otherwise Dexter asks at runtime, sends results to
                            // the fragment's MultiplePermissionsHandler and errors to
                            // PermissionErrorListener.
                            if (permission != null && permission == PackageManager.PERMISSION_GRANTED) {
                                fragment.requestNotificationPermission(
                                    fragment.requireActivity(),
                                    TimeHomeHandler(fragment, 0)
                                )
                            } else {
                                Dexter.withContext(fragment.activity)
                                    .withPermissions(Manifest.permission.POST_NOTIFICATIONS)
                                    .withListener(fragment.MultiplePermissionsHandler())
                                    .withErrorListener(PermissionErrorListener()).check()
                            }
                        } else {
                            fragment.requestNotificationPermission(
                                fragment.requireActivity(),
                                TimeHomeHandler(fragment, 0)
                            )
                        }
                    }
                }

            7 ->
                (target as TimerFragment).also { fragment ->
                    val picker = value as View
                    // Marks the timer as not running before touching the UI. The on-screen text
                    // and the repository's elapsed text are both set to "00:00" so they agree.
                    fragment.timerViewModel.setRunning(false)
                    fragment.binding?.notificationtime?.text = "00:00"
                    fragment.timerViewModel.stopWatchRepo.elapsedText = "00:00"
                    // The following steps return the screen to its picking state. The picker is
                    // reset and shown, the running controls and completed layout are hidden, and
                    // start is shown.
                    fragment.binding?.progressbar?.visibility = View.GONE
                    fragment.binding?.timePicker?.reset()
                    fragment.binding?.timePicker?.visibility = View.VISIBLE
                    fragment.binding?.nextAlarmView?.visibility = View.GONE
                    fragment.binding?.pause?.visibility = View.GONE
                    fragment.binding?.stateIconId2?.visibility = View.GONE
                    fragment.binding?.textView19?.visibility = View.GONE
                    fragment.binding?.stateIconId?.visibility = View.VISIBLE
                    fragment.binding?.start?.visibility = View.VISIBLE
                    fragment.binding?.notificationtime?.visibility = View.GONE
                    fragment.binding?.imageView21?.visibility = View.GONE
                    fragment.binding?.completedtlayout?.visibility = View.GONE
                    val activity = fragment.requireActivity()
                    // resetTimer is called only while MyTimerService is running, so a reset with
                    // no service active changes only the views above.
                    if (activity.isServiceRunning(MyTimerService::class.java)) {
                        fragment.resetTimer()
                    }
                }

            else ->
                (target as SplashActivity).also { activityF ->
                    val view = value as View
                    // Logs the click, clears the button text and shows the progress bar before
                    // choosing a path.
                    activityF.getSplashViewModel().logEvent("get_started_btn_click", "SplashScreen")
                    activityF.getStartedView?.text = ""
                    activityF.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
                    // Every path writes "getstarted" as "true" before leaving the splash screen.
                    // Offline skips the ad entirely.
                    if (activityF.isNetworkConnected()) {
                        // Set before checking whether an interstitial is loaded, so it is true on
                        // both online paths.
                        InterstitialLoader.isAdShowing = true
                        SharedHelper.putString(activityF, "getstarted", "true")
                        // With a loaded interstitial, navigation is left to the ad's completion.
                        // That completion runs a kind 1 SplashCallback with true.
                        if (activityF.getSplashViewModel().adViewModel.splashInterstitialLoader != null) {
                            activityF.getSplashViewModel().adViewModel.splashInterstitialLoader?.show { SplashCallback(activityF, 1).invoke(true) }
                        } else {
                            // Without a loaded interstitial, the button and hint are hidden and
                            // the loading animation shown. Both get-started flags are set before
                            // onboarding starts.
                            SharedHelper.putString(activityF, "getstarted", "true")
                            activityF.getStartedView?.visibility = View.GONE
                            activityF.findViewById<TextView>(R.id.click_get_s)!!.visibility = View.GONE
                            activityF.findViewById<LottieAnimationView>(R.id.loadingAnimation)!!.visibility =
                                View.VISIBLE
                            activityF.getStartedAccepted = true
                            activityF.getStartedClicked = true
                            SharedHelper.putString(activityF, "getstarted", "true")
                            activityF.moveToOnboarding()
                        }
                    } else {
                        // Offline, the preference is written and onboarding starts at once, with
                        // no ad and no flag changes.
                        SharedHelper.putString(activityF, "getstarted", "true")
                        activityF.moveToOnboarding()
                    }
                }
        }
        return Unit
    }
}
