/*
 * Runs one of several screen-specific actions from a single function-typed callback, where the
 * integer kind picks the branch and both the stored target and the invocation argument are cast to
 * whatever that branch expects. The branches open the store listing, restart a screen-width
 * coroutine, check alarms, wire up the stopwatch lists, build the add or edit alarm screen, start
 * a timer behind the notification permission, store a plan name, and leave onboarding. Callers
 * must pair each kind with the matching target and argument types, or the cast throws
 * ClassCastException. Kind 3 and any value outside 0..7 fall through to the onboarding branch.
 */
package app.callbacks2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.ScreenWidthCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.karumi.dexter.Dexter
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.LanguageScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding.OnBoardingActivity
import alarm.coroutines.AddAlarmBackCallback
import alarm.coroutines.AddAlarmSaveHandler
import alarm.coroutines.CollectRecentlyPlayedCoroutine
import alarm.coroutines.DayToggleListener
import alarm.coroutines.DefaultTextCheckCoroutine
import alarm.coroutines.DisableButtonCoroutine
import alarm.coroutines.SoundListCollectCoroutine
import alarm.coroutines.TimeChangeListener
import app.billing.OfferViewModel
import app.callbacks.ActionCallback2
import app.callbacks.ActionDispatcher
import app.extensions.GotoPlayStoreAction
import app.extensions.UiActionHandler
import app.extensions.setOnClickWithView
import app.home.callbacks.ClickActionHandler
import app.stopwatch.HistoryIconCollector
import app.stopwatch.RecentlyPlayedCollector
import app.timer.TimerActionHandler
import app.timer.TimerPermissionListener
import app.binding.DetailSettingsBinding
import app.binding.OnBoardingBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.FragmentStopWatchBinding
import permissions.PermissionErrorListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback shared by several screens; [kind] selects which action runs on [target].
 */
class ActionHandler(
    val target: Any?,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * The type of p1 depends on kind: a View for 0, 6 and the default branch, a Boolean for 1, an
     * Activity for 2, 4 and 5, and a nullable String for 7.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val it = p1 as View
                val target = target as AppSettingFragment
                // The event is logged before the store action starts, so it is recorded even if
                // that action later fails.
                target.analyticsViewModel.logEvent("OurApps_used", "OurApps_used")
                target.requireActivity()
                // The package name and context are read here on the calling thread, so the IO
                // coroutine below works only with these captured values.
                val packageName = target.requireContext().packageName
                val requireContext = target.requireContext()
                // This scope is created on the spot and not tied to any lifecycle, so the store
                // action keeps running after the fragment is gone.
                CoroutineScope(Dispatchers.IO).launch { GotoPlayStoreAction(requireContext, packageName).run() }
            }
            1 -> {
                val it = p1 as Boolean
                val target = target as CydaVioFragment
                // A false argument does nothing; only true restarts the width coroutine.
                if (it) {
                    Log.e(target.logTag, "onViewCreated: 4454554  32234324  for lower device mode change  ")
                    try {
                        // launchWhenResumed suspends the block until the fragment is at least
                        // RESUMED; the surrounding try only catches errors thrown while launching,
                        // not errors thrown later inside the coroutine.
                        target.lifecycleScope.launchWhenResumed { ScreenWidthCoroutine(target).execute() }
                    } catch (e: Exception) {
                    }
                }
            }
            2 -> {
                val it = p1 as Activity
                val target = target as SetAlarmFragment
                val impl = target.lifecycleScope
                // checkAlarm runs on the main thread in the fragment's lifecycle scope, so it is
                // cancelled when the fragment is destroyed.
                impl.launch(Dispatchers.Main) { target.checkAlarm() }
            }
            4 -> {
                val it = p1 as Activity
                val target = target as StopWatchFragment
                try {
                    (target.binding as FragmentStopWatchBinding).recyclerView.setAdapter(target.lapAdapter)
                    (target.binding as FragmentStopWatchBinding?)?.historyrecyclerview?.setAdapter(target.secondaryLapAdapter)
                    // Both adapters are attached before either collector starts; the recently
                    // played collector waits for RESUMED, while the history icon collector starts
                    // at once.
                    target.lifecycleScope.launchWhenResumed { RecentlyPlayedCollector(target).run() }
                    target.lifecycleScope.launch { HistoryIconCollector(target).run() }
                    // Observing with the view lifecycle owner stops updates once the fragment's
                    // view is destroyed.
                    target.stopWatchViewModel.stopWatchRepo.isResetEnabled.observe(
                        target.viewLifecycleOwner,
                        Observer<Boolean>(UiActionHandler(target, 3))
                    )
                } catch (e: Exception) {

                    // Any exception in the setup above, including a null binding on the first
                    // cast, ends up here; the steps after the failing one are skipped and only the
                    // message is logged.
                    val tag = target.logTag
                    Log.e(tag, "onViewBindingCreated: 433333333333  " + e.message)
                }
            }
            5 -> {
                val it = p1 as Activity
                val target = target as AddAlarmFragment
                // The stored language code decides which way the top icon's arrow points.
                val str = SharedHelper.getString(
                    target.requireActivity(),
                    "selectedlang"
                )
                // A missing or empty language code leaves the icon's image unchanged.
                if (!str.isNullOrEmpty()) {
                    // The right-to-left languages ar, fa and ur get the forward arrow; every other
                    // code gets back_arrow.
                    when (str) {
                        "ar", "fa", "ur" -> {
                            (target.binding as DetailSettingsBinding).iconImage.setImageResource(R.drawable.ic_baseline_arrow_forward_24)
                        }
                        else -> {

                            (target.binding as DetailSettingsBinding).iconImage.setImageResource(R.drawable.back_arrow)
                        }
                    }
                }

                (target.binding as DetailSettingsBinding?)?.horizontalScrollView?.setHorizontalScrollBarEnabled(
                    false
                )
                (target.binding as DetailSettingsBinding?)?.horizontalScrollView?.setFillViewport(true)
                // pendingPosition holds the working day bitmask that the day views below read; it
                // starts from the default alarm and is replaced if an existing alarm is being
                // edited.
                target.pendingPosition = target.defaultAlarm.days
                (target.binding as DetailSettingsBinding?)?.iconImage?.setOnClickWithView {
                    AddAlarmSaveHandler(target, 0)(it)
                }
                (target.binding as DetailSettingsBinding?)?.leftContainer?.setOnClickWithView(
                    UiActionHandler(target, 4)
                )
                (target.binding as DetailSettingsBinding?)?.rightContainer?.setOnClickWithView(
                    ActionCallback2(target, 4)
                )
                val impl = target.lifecycleScope
                impl.launch(
                    Dispatchers.Main,
                    block = CollectRecentlyPlayedCoroutine(target)
                )
                target.lifecycleScope.launch(
                    block = DisableButtonCoroutine(target)
                )
                (target.binding as DetailSettingsBinding?)?.titleText?.setOnClickWithView {
                    ActionDispatcher(target, 5)(it)
                }

                (target.binding as DetailSettingsBinding?)?.toggleSwitch?.setChecked(target.defaultAlarm.vibrate)

                // A non-null selected alarm switches the screen into update mode and replaces
                // defaultAlarm; when it is null the screen keeps the defaults for a new alarm.
                val selectedAlarm = target.alarmViewModel.repository.selectedAlarm
                if (selectedAlarm != null) {
                    target.defaultAlarm = selectedAlarm
                    Log.e("ActivityName", "onViewBindingCreated: 44344  " + selectedAlarm.days)

                    target.pendingPosition = target.defaultAlarm.days

                    (target.binding as DetailSettingsBinding?)?.inputEditText?.setText(target.defaultAlarm.label!!)
                    // An empty snooze time is not sent to the view model, and the label text keeps
                    // its current value.
                    if (target.defaultAlarm.snoozetime.isNotEmpty()) {
                        target.alarmViewModel.setMessage(target.defaultAlarm.snoozetime)
                        (target.binding as DetailSettingsBinding?)?.labelText?.setText(target.defaultAlarm.snoozetime.toString())
                    }

                    // The stored time in minutes is split into picker values, for example 450
                    // minutes gives 27000 seconds, hour 7 and minute 30; 1500 minutes gives hour
                    // 25 % 24 = 1 and minute 0.
                    val seconds = target.defaultAlarm.alarmTimeInMinutes * 60

                    val hour = (seconds / 3600) % 24
                    val minute = (seconds / 60) % 60


                    (target.binding as DetailSettingsBinding?)?.timePicker?.setHour(hour)
                    (target.binding as DetailSettingsBinding?)?.timePicker?.setMinute(minute)
                    (target.binding as DetailSettingsBinding?)?.toggleSwitch?.setChecked(target.defaultAlarm.vibrate)


                    (target.binding as DetailSettingsBinding?)?.hintText?.setText(target.resources.getString(R.string.update_alarm))
                    (target.binding as DetailSettingsBinding?)?.titleText?.setText(target.resources.getString(R.string.update))
                }


                // The short weekday array is indexed 0 to 6 below, so it must hold at least seven
                // entries.
                val daysList = target.activity?.resources?.getStringArray(R.array.week_days_short)
                    ?.toList()
                val handle = daysList as ArrayList<String>
                for (dayIndex in listOf(0, 1, 2, 3, 4, 5, 6)) {
                    // Bit flag of this weekday inside the alarm's day mask
                    val weekdayFlag =
                        Math.pow(2.toDouble(), dayIndex.toDouble())
                            .toInt()
                    // Each day view is inflated with topContainer as its parent only for layout
                    // params (attachToRoot false), and is added to the container explicitly after
                    // it is set up.
                    val layoutInflater = target.activity?.layoutInflater
                    val textView =
                        (layoutInflater?.inflate(
                            R.layout.alarm_day,
                            (target.binding as DetailSettingsBinding?)?.topContainer,
                            false
                        )
                                ) as TextView
                    textView.setText(handle[dayIndex])
                    // A day counts as selected only when the mask is positive and has this day's
                    // bit, for example mask 37 (binary 100101) selects indexes 0, 2 and 5 (flags
                    // 1, 4 and 32); a mask of zero or less selects no day.
                    val isSelected = target.pendingPosition > 0 && (target.pendingPosition and weekdayFlag) != 0
                    Log.e("ActivityName", "daysFun: 657 44657 " + weekdayFlag + "  " + target.pendingPosition + "  " + isSelected + " ")

                    // Text color and the background drawable at the next step both follow the same
                    // isSelected value, so a day's look stays consistent.
                    if (!isSelected) {
                        textView.setTextColor(
                            target.resources.getColor(R.color.daynonactive)
                        )
                    } else {
                        textView.setTextColor(
                            target.resources.getColor(R.color.dayselected)
                        )

                    }
                    textView.setBackground(target.getCircleDrawable(isSelected))

                    // The listener gets this day's flag and its own view, so a tap can flip just
                    // that bit and restyle just that view.
                    textView.setOnClickListener(
                        DayToggleListener(target, weekdayFlag, textView)
                    )
                    (target.binding as DetailSettingsBinding?)?.topContainer?.addView(textView)

                }


                // These three coroutines run on the main thread in the fragment's lifecycle scope
                // and start after the day views exist.
                val impl1 = target.lifecycleScope
                impl1.launch(
                    Dispatchers.Main,
                    block = DefaultTextCheckCoroutine(target)
                )
                target.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = SoundListCollectCoroutine(target)
                )
                target.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = AddAlarmCoroutine(target)
                )
                (target.binding as DetailSettingsBinding?)?.timePicker?.setOnTimeChangedListener(
                    TimeChangeListener(target)
                )
                // Tying the back callback to viewLifecycleOwner removes it automatically when the
                // fragment's view is destroyed.
                target.activity?.onBackPressedDispatcher?.addCallback(
                    target.viewLifecycleOwner,
                    AddAlarmBackCallback(target)
                )
            }
            6 -> {
                val it = p1 as View
                val target = target as TimerFragment
                // The start event is logged before any permission check, even when the activity is
                // null and nothing else happens.
                target.analyticsViewModel
                    .logEvent("timer_start", "TimerFragment")
                if (target.activity != null) {
                    target.requireContext()
                    // From API 33 on, POST_NOTIFICATIONS is a runtime permission, so its state is
                    // checked first.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val checkCallingOrSelfPermission =
                            target.activity?.checkCallingOrSelfPermission(
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        // 0 is PackageManager.PERMISSION_GRANTED; when the permission is already
                        // granted, the fragment's own request path runs with ClickActionHandler
                        // kind 7 as its continuation.
                        if (checkCallingOrSelfPermission == 0) {
                            val requireActivity = target.requireActivity()
                            target.requestNotificationPermission(
                                requireActivity
                            ) { ClickActionHandler(7, target)(it) }
                        } else {
                            // When the permission is not granted, Dexter requests it; the outcome
                            // goes to TimerPermissionListener and request errors go to
                            // PermissionErrorListener.
                            Dexter.withContext(target.activity)
                                .withPermissions(
                                    Manifest.permission.POST_NOTIFICATIONS
                                ).withListener(TimerPermissionListener(target))
                                .withErrorListener(
                                    PermissionErrorListener()
                                ).check()
                        }
                    } else {
                        // Below API 33 no check is made, and the continuation is
                        // TimerActionHandler kind 1 rather than the ClickActionHandler used above.
                        val requireActivity = target.requireActivity()
                        target.requestNotificationPermission(
                            requireActivity
                        ) { TimerActionHandler(target, 1)(it) }
                    }
                }
            }
            7 -> {
                // A null plan name leaves the current planName unchanged.
                val name = p1 as String?
                val target = target as SubscriptionScreen
                if (name != null) {
                    target.planName = name
                }
            }
            else -> {
                val it = p1 as View
                val target = target as OnBoardingActivity
                // Whether a splash interstitial is held selects between two paths that otherwise
                // do the same work; the ad path first clears the reference.
                val jav =
                    target.analyticsViewModel.adViewModel.splashInterstitialAd
                val ad = target.sharedViewModel
                if (jav != null) {
                    // Clearing the stored ad means a later run of this branch takes the second
                    // path.
                    target.analyticsViewModel.adViewModel.splashInterstitialAd = null
                    (target.binding as OnBoardingBinding).nextButton.setVisibility(8)
                    (target.binding as OnBoardingBinding?)?.loadingView?.setVisibility(0)

                    // The onboarding flag is saved as the string "true" before navigating, so it
                    // is stored whichever screen opens next.
                    SharedHelper.putString(
                        target,
                        "onboarding",
                        "true"
                    )
                    var handle1 = target
                        .getSystemService("connectivity")
                    // "connectivity" is the Context.CONNECTIVITY_SERVICE name, so the cast to
                    // ConnectivityManager holds.
                    handle1 = handle1 as ConnectivityManager
                    var networkCapabilities =
                        handle1.getNetworkCapabilities(
                            handle1.activeNetwork
                        )

                    // The flag starts true when the active network has capabilities, and the
                    // checks below narrow it; with no active network it stays false.
                    var networkCapabilities2 = networkCapabilities != null

                    if (networkCapabilities != null) {
                        // Transport 0 is cellular, 1 is Wi-Fi and 3 is Ethernet, as the logs say;
                        // any other transport alone sets the flag to false.
                        if (networkCapabilities.hasTransport(0)) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                            networkCapabilities2 = true
                        } else if (networkCapabilities.hasTransport(
                                1
                            )
                        ) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                            networkCapabilities2 = true
                        } else if (networkCapabilities.hasTransport(
                                3
                            )
                        ) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                            networkCapabilities2 = true
                        } else networkCapabilities2 = false
                    }

                    // The subscription screen opens only when connected and isBillingAvailable
                    // returns false; otherwise the language screen opens.
                    target.startActivity(
                        if (networkCapabilities2 && !ad.isBillingAvailable()) {
                            target.analyticsViewModel.onSubscriptionShown()
                            // PREMIUM_TIMER is set to now plus 84600000 ms (23.5 hours), for
                            // example a clock of 1000 ms stores 84601000.
                            SharedHelper
                                .putLong(
                                    target, "PREMIUM_TIMER",
                                    System.currentTimeMillis() + 84600000
                                )
                            // FROM_HOME false tells SubscriptionScreen it was opened from
                            // onboarding.
                            Intent(target, SubscriptionScreen::class.java)
                                .putExtra("FROM_HOME", false)
                        } else {
                            Intent(target, LanguageScreen::class.java)
                        }
                    )
                    // Finishing removes onboarding from the back stack, and the return keeps the
                    // no-ad path below from also running.
                    target.finish()
                    return
                }
                (target.binding as OnBoardingBinding).nextButton.setVisibility(8)
                (target.binding as OnBoardingBinding?)?.loadingView?.setVisibility(0)
                // Same steps as the ad path, run when no splash interstitial is held: hide next,
                // show loading, save the flag, check connectivity and navigate.
                SharedHelper.putString(
                    target,
                    "onboarding",
                    "true"
                )
                var handle1 = target.getSystemService("connectivity")
                handle1 = handle1 as ConnectivityManager
                var networkCapabilities =
                    handle1.getNetworkCapabilities(
                        handle1.activeNetwork
                    )

                // As above, the flag starts true whenever capabilities exist and stays true only
                // for cellular, Wi-Fi or Ethernet.
                var networkCapabilities2 = networkCapabilities != null

                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(0)) {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                        networkCapabilities2 = true
                    } else if (networkCapabilities.hasTransport(
                            1
                        )
                    ) {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                        networkCapabilities2 = true
                    } else if (networkCapabilities.hasTransport(
                            3
                        )
                    ) {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                        networkCapabilities2 = true
                    } else networkCapabilities2 = false
                }

                // The same rule picks the destination: subscription when connected and billing is
                // unavailable, the language screen otherwise.
                target.startActivity(
                    if (networkCapabilities2 && !ad.isBillingAvailable()) {
                        target.analyticsViewModel.onSubscriptionShown()
                        // The same 23.5-hour PREMIUM_TIMER deadline is written here as in the ad
                        // path.
                        SharedHelper
                            .putLong(
                                target, "PREMIUM_TIMER",
                                System.currentTimeMillis() + 84600000
                            )
                        Intent(target, SubscriptionScreen::class.java)
                            .putExtra("FROM_HOME", false)
                    } else {
                        Intent(target, LanguageScreen::class.java)
                    }
                )
                // Finishing ends onboarding so back navigation cannot return to it.
                target.finish()
                return
            }
        }
    }
}
