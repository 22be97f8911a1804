/*
 * Dispatches UI callbacks from several screens through one function object. The constructor's
 * target is cast to the screen type that [kind] picks, and the single argument is cast to a View,
 * an Activity or a Boolean depending on the branch. Kinds 0 to 7 each have their own branch, and
 * any other value runs the TimerFragment branch. The casts come before any try block, so a target
 * or argument of the wrong type throws ClassCastException out of invoke. The class keeps no state
 * of its own; each branch reads and changes fields of its target screen.
 */
package app.callbacks

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.utils.AlarmDays
import app.extensions.shareapp
import app.extensions.cancelAlarmClock
import app.extensions.cancelNotification
import app.extensions.canScheduleExactAlarms
import app.extensions.createDefaultAlarm
import app.extensions.isNetworkConnected
import app.extensions.scheduleRepeatingAlarm
import app.extensions.stopRingtone
import app.stopwatch.ViewLambda
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.AlarmRecievedFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchLandscapeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// One callback class shared by several screens; [kind] selects which branch runs.
class ActionLambda(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val activity = target as CydaVioLandscapeActivity
                val view = arg as View
                with(activity) {
                    try {
                        // In landscape the activity is switched to portrait and its landscape view
                        // is shown; in portrait the activity finishes, so the same callback either
                        // rotates or closes it. Any exception here is swallowed.
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            binding?.landscape?.visibility = View.VISIBLE
                        } else finish()
                    } catch (e: Exception) { }
                }
            }
            1 -> {
                val fragment = target as AppSettingFragment
                val view = arg as View
                fragment.analyticsViewModel.logEvent("ShareApp_Count", "ShareApp_Count")
                val activity = fragment.requireActivity()
                try {
                    activity.packageName
                    // shareapp runs on the IO dispatcher in a new scope of its own, so the job is
                    // not tied to the fragment's lifecycle; the share event is logged beforehand,
                    // whether or not sharing then succeeds.
                    CoroutineScope(Dispatchers.IO).launch { shareapp(activity) }
                } catch (e: Exception) { }
            }
            2 -> {
                val fragment = target as PreviewFragment
                val activity = arg as Activity
                val bgcolor = fragment.settingHelper?.bgcolor
                // The !! requires settingHelper and its bgcolor to be non-null, and an empty
                // string falls back to the main_bg resource color. A value such as "#FF0000" goes
                // through Color.parseColor, which throws IllegalArgumentException on a string it
                // cannot parse.
                if (bgcolor?.isNotEmpty()!!) {
                    fragment.binding?.rootView?.setBackgroundColor(Color.parseColor(bgcolor))
                } else {
                    fragment.binding?.rootView?.setBackgroundColor(fragment.resources.getColor(R.color.main_bg))
                }
            }
            3 -> {
                val fragment = target as AlarmRecievedFragment
                val activity = arg as Activity
                val alarm = fragment.alarmRepository.editingAlarm
                // Stops the ringtone and cancels the notification whose id matches the alarm held
                // as editingAlarm in the repository.
                fragment.requireActivity().stopRingtone()
                fragment.requireActivity().cancelNotification(alarm.id)
            }
            4 -> {
                val fragment = target as SetAlarmFragment
                val activity = arg as Activity
                // The alarm is saved first in both cases. Every activity call sits in a let, so
                // when the fragment has no activity those calls are skipped, while the adapter is
                // still refreshed.
                fragment.alarmViewModel.saveAlarm(fragment.selectedAlarm)
                if (fragment.selectedAlarm.isAlarmEnabled) {
                    // An enabled alarm is cancelled and then scheduled again as repeating, so the
                    // new schedule is set after the cancel; its notification and ringtone are then
                    // stopped.
                    fragment.activity?.let { it.cancelAlarmClock(fragment.selectedAlarm) }
                    fragment.activity?.let { it.scheduleRepeatingAlarm(fragment.selectedAlarm, fragment.requireContext()) }
                    fragment.activity?.let { it.cancelNotification(fragment.selectedAlarm.id) }
                    fragment.activity?.let { it.stopRingtone() }
                    fragment.alarmAdapter.notifyDataSetChanged()
                } else {
                    // A disabled alarm gets the same cancel, notification and ringtone steps,
                    // without rescheduling.
                    fragment.activity?.let { it.cancelAlarmClock(fragment.selectedAlarm) }
                    fragment.activity?.let { it.cancelNotification(fragment.selectedAlarm.id) }
                    fragment.activity?.let { it.stopRingtone() }
                    fragment.alarmAdapter.notifyDataSetChanged()
                }
            }
            5 -> {
                val fragment = target as StopWatchFragment
                val activity = arg as Activity
                try {
                    // Without a network the ad container, native ad view and shimmer are all
                    // hidden before the observers are attached; with a network they keep their
                    // current visibility.
                    if (!activity.isNetworkConnected()) {
                        fragment.binding?.adContainer?.visibility = View.GONE
                        fragment.binding?.nativeAdView?.visibility = View.GONE
                        fragment.binding?.shimmerLayout?.visibility = View.GONE
                    }
                } catch (e: Exception) { }
                // Both observers are bound to viewLifecycleOwner and are removed with the view;
                // the first takes the native ad, the second its loading flag.
                fragment.analyticsViewModel.adViewModel.stopWatchNativeAd.observe(fragment.viewLifecycleOwner, Observer(ViewLambda(fragment, activity, 0)))
                fragment.analyticsViewModel.adViewModel.stopWatchNativeLoading.observe(fragment.viewLifecycleOwner, Observer(DispatchingCallback(fragment, 5)))
            }
            6 -> {
                val fragment = target as StopWatchLandscapeFragment
                val activity = arg as Activity
                try {
                    // Puts the host window in fullscreen and keeps the screen on; any failure is
                    // printed and logged under the fragment's logTag rather than thrown.
                    fragment.activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(fragment.logTag, "onViewBindingCreated: " + e.message)
                }
            }
            7 -> {
                val fragment = target as TimeHomeFragment
                // The argument says whether every requested permission was granted; when it is
                // false this branch does nothing.
                val allGranted = arg as Boolean
                if (allGranted) {
                    // Without exact-alarm permission the fragment shows its permission dialog
                    // instead of adding an alarm.
                    if (fragment.requireActivity().canScheduleExactAlarms()) {
                        if (!fragment.settingsViewModel.isBillingAvailable()) {
                            // An interstitial is requested only when billing is not available,
                            // with onAdLoaded as the load callback and empty handlers for the
                            // other two.
                            fragment.analyticsTracker.loadInterstitialAd(fragment::onAdLoaded, {}, {})
                        }
                        val alarm = createDefaultAlarm(fragment.requireContext())
                        alarm.isAlarmEnabled = true
                        alarm.days = AlarmDays.defaultDays()

                        // addNewAlarm runs whether or not an interstitial was requested.
                        fragment.addNewAlarm()
                    } else {
                        fragment.showPermissionDialog()
                    }
                }
            }
            else -> {
                val fragment = target as TimerFragment
                val allGranted = arg as Boolean
                if (allGranted) {
                    // True hides the ad placeholder, the shimmer and the ad view.
                    fragment.binding?.adPlaceholder?.visibility = View.GONE
                    fragment.binding?.shimmerLayout?.visibility = View.GONE
                    // stopShimmer also ends the shimmer animation, not only the visibility of its
                    // layout.
                    fragment.binding?.shimmerLayout?.stopShimmer()
                    fragment.binding?.adContainer?.visibility = View.GONE
                }
            }
        }
    }
}
