/*
 * Handles one click or callback, chosen by actionId when the handler is built, for the fragment it
 * was built with: a home-screen theme toggle, night-clock style selection, closing a preview,
 * saving settings, stopwatch start/pause in portrait and landscape, closing the add-alarm screen,
 * and starting a timer. The handler is a function object, and what its single argument must be
 * depends on the id: an Activity for id 3, a Boolean for any id outside 0–6, and it is unused for
 * the rest. Each id casts the fragment to one concrete type, so pairing an id with the wrong
 * fragment throws ClassCastException. The work reaches the rest of the app through the fragment's
 * view models and bindings, the nullable callback holders, the shared AppFlags, SharedHelper
 * preferences, services and coroutines.
 */
package app.home.callbacks

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.alarm.data.needRestartSetter
import app.callbacks.ActionDispatcher
import app.callbacks.ClockActionHandler
import app.extensions.isDarkTheme
import app.extensions.isServiceRunning
import app.extensions.boolCallbackB
import app.extensions.boolCallbackC
import app.extensions.boolCallbackH
import app.extensions.runIfActivityAvailable
import app.extensions.showToast
import app.settings.ui.SaveSettingsCoroutine
import app.flags.AppFlags
import app.stopwatch.StopWatchPermissionListener
import app.timer.TimerCountdownTicker
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchLandscapeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.karumi.dexter.Dexter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The id picks the branch on every call, and the fragment is held as a plain Fragment and cast
 * inside that branch, so one class can serve all of these screens.
 */
class ClickActionHandler(
    private val actionId: Int,
    private val fragment: Fragment
) : (Any?) -> Any? {
    /**
     * The return value is always Unit. Any id outside 0–6 falls into the timer branch, so an
     * unexpected id is treated as a timer start.
     */
    override fun invoke(value: Any?): Any? {
        when (actionId) {
            0 -> {
                val fragmentHome = fragment as HomeFragment
                // The toggle runs only while the alarm repository's needRestart is false, so a
                // second tap before that state changes does nothing.
                if (!fragmentHome.alarmViewModel.alarmRepository.needRestart) {
                    val alarmRepository = fragmentHome.alarmViewModel.alarmRepository
                    // This coroutine runs in a new scope that is not tied to the fragment's
                    // lifecycle, and it is launched before the try block, so needRestartSetter is
                    // scheduled even if the theme code below throws.
                    CoroutineScope(Dispatchers.Main).launch {
                        needRestartSetter(alarmRepository)
                    }
                    // Any exception here, for example requireActivity throwing on a detached
                    // fragment, is swallowed, and the theme change stops part way without any
                    // message.
                    try {
                        val inPrivate =
                            SharedHelper.getString(fragmentHome.requireActivity(), "darktheme")
                        // An empty stored value takes the first-use path, which records "system"
                        // and then at once replaces it with an explicit choice opposite to the
                        // theme currently shown.
                        val taskModel = inPrivate == ""
                        val logger = fragmentHome.logTag
                        if (taskModel) {
                            Log.e(logger, "showThemeDialog: 4344343646  $inPrivate")
                            SharedHelper.putString(
                                fragmentHome.requireContext(),
                                "darktheme",
                                "system"
                            )
                            AppFlags.themeChangedFlag = "yes"
                            // isDarkTheme reports the theme currently in effect, so the toggle
                            // always flips what the user sees: dark turns to light ("false", night
                            // mode 1) and light turns to dark ("true", night mode 2).
                            if (fragmentHome.requireActivity().isDarkTheme()) {
                                SharedHelper.putString(
                                    fragmentHome.requireContext(),
                                    "darktheme",
                                    "false"
                                )
                                AppFlags.themeChangedFlag = "yes"
                                AppFlags.recreatePending = "no"
                                fragmentHome.temperatureViewModel.setSwitchEnabled(false)
                                // 1 is AppCompatDelegate.MODE_NIGHT_NO and 2 is MODE_NIGHT_YES.
                                // Every switch path sets the same two AppFlags, disables the
                                // temperature switch, sets the night mode and calls
                                // applyThemeAndRestart with the value it just stored.
                                AppCompatDelegate.setDefaultNightMode(1)
                                fragmentHome.applyThemeAndRestart("false")
                                fragmentHome.analyticsViewModel.logEvent(
                                    "theme_apply",
                                    "HomeFragment"
                                )
                            } else {
                                SharedHelper.putString(
                                    fragmentHome.requireContext(),
                                    "darktheme",
                                    "true"
                                )
                                AppFlags.themeChangedFlag = "yes"
                                AppFlags.recreatePending = "no"
                                fragmentHome.temperatureViewModel.setSwitchEnabled(false)
                                AppCompatDelegate.setDefaultNightMode(2)
                                fragmentHome.analyticsViewModel.logEvent(
                                    "theme_apply",
                                    "HomeFragment"
                                )
                                fragmentHome.applyThemeAndRestart("true")
                            }
                        } else {
                            Log.e(logger, "showThemeDialog: 45455654  $inPrivate")
                            // A null stored value matches no branch, so the tap does nothing.
                            if (inPrivate != null) {
                                // The hash only narrows the choice. Each case acts only when the
                                // string equals the literal it checks, so any other stored value,
                                // including one whose hash collides, leaves the theme as it is.
                                when (inPrivate.hashCode()) {
                                    -887328209 -> {
                                        // With "system" stored, the result depends on the theme
                                        // now shown, just as on the first-use path, and the stored
                                        // value becomes an explicit "true" or "false".
                                        if (inPrivate == "system") {
                                            fragmentHome.analyticsViewModel.logEvent(
                                                "theme_apply",
                                                "HomeFragment"
                                            )
                                            if (fragmentHome.requireActivity().isDarkTheme()) {
                                                SharedHelper.putString(
                                                    fragmentHome.requireContext(),
                                                    "darktheme",
                                                    "false"
                                                )
                                                AppFlags.themeChangedFlag = "yes"
                                                AppFlags.recreatePending = "no"
                                                fragmentHome.temperatureViewModel.setSwitchEnabled(
                                                    false
                                                )
                                                AppCompatDelegate.setDefaultNightMode(1)
                                                fragmentHome.applyThemeAndRestart("false")
                                            } else {
                                                SharedHelper.putString(
                                                    fragmentHome.requireContext(),
                                                    "darktheme",
                                                    "true"
                                                )
                                                AppFlags.themeChangedFlag = "yes"
                                                AppFlags.recreatePending = "no"
                                                fragmentHome.temperatureViewModel.setSwitchEnabled(
                                                    false
                                                )
                                                AppCompatDelegate.setDefaultNightMode(2)
                                                fragmentHome.applyThemeAndRestart("true")
                                            }
                                        }
                                    }
                                    // An explicit "true" becomes "false" with light mode. The
                                    // opposite case below turns "false" into "true" with dark
                                    // mode, so repeated taps alternate between the two values.
                                    3569038 -> {
                                        if (inPrivate == "true") {
                                            SharedHelper.putString(
                                                fragmentHome.requireContext(),
                                                "darktheme",
                                                "false"
                                            )
                                            AppFlags.themeChangedFlag = "yes"
                                            AppFlags.recreatePending = "no"
                                            fragmentHome.temperatureViewModel.setSwitchEnabled(false)
                                            AppCompatDelegate.setDefaultNightMode(1)
                                            fragmentHome.analyticsViewModel.logEvent(
                                                "theme_apply",
                                                "HomeFragment"
                                            )
                                            fragmentHome.applyThemeAndRestart("false")
                                        }
                                    }
                                    97196323 -> {
                                        if (inPrivate == "false") {
                                            SharedHelper.putString(
                                                fragmentHome.requireContext(),
                                                "darktheme",
                                                "true"
                                            )
                                            AppFlags.themeChangedFlag = "yes"
                                            AppFlags.recreatePending = "no"
                                            fragmentHome.temperatureViewModel.setSwitchEnabled(false)
                                            AppCompatDelegate.setDefaultNightMode(2)
                                            fragmentHome.analyticsViewModel.logEvent(
                                                "theme_apply",
                                                "HomeFragment"
                                            )
                                            fragmentHome.applyThemeAndRestart("true")
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            1 -> {
                val fragmentCydaVio = fragment as CydaVioFragment
                fragmentCydaVio.analyticsViewModel.logEvent(
                    "Night_Clock_Style_Click",
                    "CydaVioFragment"
                )
                // The callback holder is nullable, so if nothing is registered the click is only
                // logged.
                boolCallbackC?.invoke(true)
            }
            2 -> {
                val fragmentPreview = fragment as PreviewFragment
                val settingRepository = fragmentPreview.previewViewModel.repository
                // "useTempObj" marks a preview that has not been saved. Closing it hides the
                // preview and clears popupMode, so the next close starts again from an empty mode.
                if (settingRepository.savedMode == "useTempObj") {
                    Log.e(fragmentPreview.logTag, "clickFun: 5544545 ")
                    fragmentPreview.isPreviewVisible = false
                    // Only "navigate" leads to boolCallbackB. "popup" and every other value,
                    // including an empty one, lead to boolCallbackH.
                    if (fragmentPreview.previewViewModel.repository.popupMode == "popup") {
                        fragmentPreview.previewViewModel.repository.popupMode = ""
                        boolCallbackH?.invoke(true)
                    } else if (fragmentPreview.previewViewModel.repository.popupMode == "navigate") {
                        fragmentPreview.previewViewModel.repository.popupMode = ""
                        boolCallbackB?.invoke(true)
                    } else {
                        fragmentPreview.previewViewModel.repository.popupMode = ""
                        boolCallbackH?.invoke(true)
                    }
                } else {
                    Log.e(fragmentPreview.logTag, "clickFun: 5544545 7777")
                    // Any other savedMode is overwritten with "saved" before the close callback
                    // runs.
                    fragmentPreview.previewViewModel.repository.savedMode = "saved"
                    boolCallbackH?.invoke(true)
                }
            }
            3 -> {
                val fragmentSettings = fragment as SettingsFragment
                // The argument must be an Activity, or the cast throws. A finishing activity skips
                // the save entirely.
                val activity = value as Activity
                if (!activity.isFinishing) {
                    // Running in the fragment's lifecycleScope means the save is cancelled if the
                    // fragment is destroyed before it completes.
                    fragmentSettings.lifecycleScope.launch(
                        Dispatchers.Main,
                        block = SaveSettingsCoroutine(fragmentSettings)
                    )
                }
            }
            4 -> {
                val fragmentStopWatch = fragment as StopWatchFragment
                fragmentStopWatch.analyticsViewModel.logEvent(
                    "StopWatch_start",
                    "StopWatchFragment"
                )
                // With no attached activity the start/pause toggle is skipped, although the
                // analytics event above has already been logged.
                if (fragmentStopWatch.activity != null) {
                    fragmentStopWatch.requireContext()
                    // From API 33 (Android 13) POST_NOTIFICATIONS is a runtime permission. A
                    // result of 0 is PackageManager.PERMISSION_GRANTED, and only then does the
                    // toggle run at once.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (fragmentStopWatch.activity?.checkCallingOrSelfPermission("android.permission.POST_NOTIFICATIONS") == 0) {
                            fragmentStopWatch.isPaused = false
                            if (fragmentStopWatch.running) {
                                fragmentStopWatch.pauseStopwatch()
                            } else {
                                fragmentStopWatch.startStopwatch()
                            }
                        } else {
                            // Without the permission, Dexter asks for it and
                            // StopWatchPermissionListener handles the result. Errors from the
                            // request go to an empty listener and are dropped.
                            Dexter.withContext(fragmentStopWatch.activity)
                                .withPermissions("android.permission.POST_NOTIFICATIONS")
                                .withListener(StopWatchPermissionListener(fragmentStopWatch))
                                .withErrorListener { }.check()
                        }
                    } else {
                        // Below API 33 no check is needed. isPaused is cleared first, then running
                        // decides between pause and start.
                        fragmentStopWatch.isPaused = false
                        if (fragmentStopWatch.running) {
                            fragmentStopWatch.pauseStopwatch()
                        } else {
                            fragmentStopWatch.startStopwatch()
                        }
                    }
                }
            }
            5 -> {
                val fragmentStopWatchLand =
                    fragment as StopWatchLandscapeFragment
                // The landscape stopwatch is driven through MyStopwatchService, which is sent a
                // STOPWATCH_ACTION extra of "PAUSE" or "START".
                if (fragmentStopWatchLand.isRunning) {
                    val intentService = Intent(
                        fragmentStopWatchLand.requireActivity(),
                        MyStopwatchService::class.java
                    )
                    intentService.putExtra("STOPWATCH_ACTION", "PAUSE")
                    fragmentStopWatchLand.requireActivity().startService(intentService)
                } else {
                    Log.i("TAG", "startStopwatch: 455454 4343 ")
                    // Running is set in the view model before the service is asked to start. The
                    // pause path does not change this flag here.
                    fragmentStopWatchLand.viewModel.setRunning(true)
                    val intentService2 = Intent(
                        fragmentStopWatchLand.requireActivity(),
                        MyStopwatchService::class.java
                    )
                    intentService2.putExtra("STOPWATCH_ACTION", "START")
                    fragmentStopWatchLand.requireActivity().startService(intentService2)
                }
            }
            6 -> {
                val fragmentAddAlarm = fragment as AddAlarmFragment
                // Closing the add-alarm screen is delegated to ClockActionHandler with id 7, which
                // receives the available activity. If no activity is available, that step is
                // skipped, but the media player is still reset and stopped.
                fragmentAddAlarm.runIfActivityAvailable {
                    ClockActionHandler(
                        fragmentAddAlarm,
                        7
                    )(it)
                }
                // reset and stop are each called only if a player exists, and any exception they
                // throw is ignored.
                try {
                    val mediaPlayer =
                        fragmentAddAlarm.mediaPlayer
                    mediaPlayer?.reset()
                    val mediaPlayer2 =
                        fragmentAddAlarm.mediaPlayer
                    mediaPlayer2?.stop()
                } catch (e: Exception) {
                }
            }
            else -> {
                val fragmentTimer = fragment as TimerFragment
                // The argument must be a Boolean, or the cast throws. A start is attempted only
                // when it is true and the timer is still in its first-launch state.
                val isNullOrEmpty = value as Boolean
                if (isNullOrEmpty) {
                    if (fragmentTimer.isFirstLaunch) {
                        val hour =
                            fragmentTimer.binding?.timePicker?.currentlySelectedTimeHour
                        val currentlySelectedTimeMinutes =
                            fragmentTimer.binding?.timePicker?.currentlySelectedTimeMinutes
                        val currentlySelectedTimeSeconds =
                            fragmentTimer.binding?.timePicker?.currentlySelectedTimeSeconds
                        // "Calculating" is shown before the picker values are checked, so it stays
                        // on screen if a value is missing.
                        fragmentTimer.binding?.nextAlarm?.text =
                            fragmentTimer.getString(R.string.calculating)
                        // All three picker strings must be non-null and non-empty. A non-numeric
                        // string would make toInt throw, and that exception is not caught here.
                        if (currentlySelectedTimeMinutes.isNullOrEmpty().not() &&
                            hour.isNullOrEmpty().not() &&
                            currentlySelectedTimeSeconds.isNullOrEmpty().not()
                        ) {
                            // Int milliseconds, for example 1 h 2 m 3 s gives 3600000 + 120000 +
                            // 3000 = 3723000.
                            val minutesInMillis = currentlySelectedTimeMinutes?.toInt()!! * 60 * 1000
                            val hoursAndMinutesInMillis = hour?.toInt()!! * 60 * 60 * 1000 + minutesInMillis
                            val totalMillis =
                                currentlySelectedTimeSeconds?.toInt()!! * 1000 + hoursAndMinutesInMillis
                            fragmentTimer.totalDuration = totalMillis.toFloat()
                            // A zero total shows a toast instead, and isFirstLaunch stays true, so
                            // the user can pick a time and tap start again.
                            if (fragmentTimer.totalDuration > 0) {
                                fragmentTimer.skipNextTick = false
                                fragmentTimer.isFirstLaunch = false
                                fragmentTimer.binding?.progressbar?.setClockwise1(false)
                                // The countdown starts from the full duration. Clearing
                                // isFirstLaunch means later calls with true skip this branch, even
                                // though the picker is still set.
                                fragmentTimer.currentTime = fragmentTimer.totalDuration
                                fragmentTimer.binding?.progressbar?.updateProgressColor(
                                    fragmentTimer.resources.getColor(R.color.progressnewcolor)
                                )
                                fragmentTimer.binding?.progressbar?.updateProgressBackgroundColor(
                                    fragmentTimer.resources.getColor(R.color.skyblue)
                                )
                                fragmentTimer.binding?.progressbar?.updateTimergradientColors(
                                    fragmentTimer.resources.getColor(R.color.color31),
                                    fragmentTimer.resources.getColor(R.color.color32)
                                )
                                // This swaps the picker for the running-timer layout, with pause
                                // shown, start hidden and the pause icon set.
                                fragmentTimer.binding?.timePicker?.setVisibility(View.GONE)
                                fragmentTimer.binding?.progressbar?.setVisibility(View.VISIBLE)
                                fragmentTimer.binding?.stateIconId?.isEnabled = false
                                fragmentTimer.binding?.stateIconId?.setVisibility(View.VISIBLE)
                                fragmentTimer.binding?.linearLayout9?.setVisibility(View.VISIBLE)
                                fragmentTimer.binding?.pause?.setVisibility(View.VISIBLE)
                                fragmentTimer.binding?.start?.setVisibility(View.GONE)
                                fragmentTimer.binding?.stateIconId2?.setVisibility(View.GONE)
                                fragmentTimer.binding?.timefortimer?.setVisibility(View.VISIBLE)
                                fragmentTimer.binding?.nextAlarmView?.setVisibility(View.VISIBLE)
                                fragmentTimer.binding?.stateIconId?.setImageResource(R.drawable.pausetimer)
                                fragmentTimer.binding?.pause?.setText(fragmentTimer.resources.getString(R.string.pause))
                                val isServiceRun =
                                    fragmentTimer.requireActivity().isServiceRunning(MyTimerService::class.java)
                                // The timer service is started through ActionDispatcher id 6 only
                                // when it is not already running, so a running service is not
                                // started twice.
                                if (!isServiceRun) {
                                    fragmentTimer.runIfActivityAvailable {
                                        ActionDispatcher(
                                            fragmentTimer,
                                            6
                                        )(it)
                                    }
                                }
                                // The ticker is launched in the fragment's lifecycleScope with the
                                // Int total, so it stops when the fragment is destroyed.
                                fragmentTimer.lifecycleScope
                                    .launch { TimerCountdownTicker(fragmentTimer, totalMillis).tick() }
                            } else {
                                fragmentTimer.requireActivity().showToast("Please Select Time")
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
