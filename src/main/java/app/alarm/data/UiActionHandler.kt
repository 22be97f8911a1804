/*
 * Runs one of many screen actions against a stored target, chosen by the kind code given at
 * construction; the value passed to invoke feeds that action. Each branch casts the target to the
 * class it expects, and branches that use the value cast it as well, so a kind paired with the
 * wrong target or value fails with a ClassCastException. Kinds 0 to 11 each have their own branch,
 * and any other code falls through to the in-app update branch. The actions seed default alarms,
 * restart the main screen, wire up settings rows, apply a clock style, record stopwatch laps,
 * reset the timer service, refresh settings and resume an update.
 */
package app.alarm.data

import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.core.bases.BaseApp
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragmentLoadJob
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchLandscapeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.OverlayCydaVioScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import app.callbacks.ActionCallback2
import app.callbacks.ActionDispatcher
import app.callbacks.ActionLambda
import app.callbacks.BackPressObserver
import app.callbacks.ClockActionHandler
import app.callbacks.ImageTapListener
import app.callbacks2.ActionHandler
import app.callbacks2.AppSettingActions
import app.callbacks2.FirstFlagNotifier
import app.callbacks2.SecondFlagNotifier
import app.callbacks2.SettingsObserverCallback
import app.extensions.boolCallbackG
import app.extensions.runIfActivityAvailable
import app.extensions.setOnClickWithView
import alarm.coroutines.TimeHomeNavigationHandler
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * One-argument callback shared by several screens; [kind] selects the action that runs
 * against [target] with the value it is invoked with.
 */
class UiActionHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val repository = target as AlarmRepository
                val checkList = p1 as ArrayList<*>
                // An empty list skips seeding. A non-empty list must hold at least three elements,
                // because index 2 is read as the AlarmSound.
                if (checkList.size > 0) {
                    val alarmSound = checkList[2] as AlarmSound
                    // The sound is inserted on its own IO coroutine that nobody waits for, so it
                    // may finish after the alarm inserts below.
                    CoroutineScope(Dispatchers.IO).launch { insertAlarmSound(repository, alarmSound) }

                    // Ids 19 to 21 get 8*60, 7*60 and 6*60 = 480, 420 and 360 as their second
                    // argument, all with the chosen sound. The labels run the other way: "Alarm 3"
                    // gets 480 and "Alarm 1" gets 360.
                    val alarms = arrayOf(
                        AlarmHelper(
                            19, 8 * 60, 31, false, false, alarmSound.title,
                            alarmSound.uri, "Alarm 3"
                        ),
                        AlarmHelper(
                            20, 7 * 60, 31, false, false, alarmSound.title,
                            alarmSound.uri, "Alarm 2"
                        ),
                        AlarmHelper(
                            21, 6 * 60, 31, false, false, alarmSound.title,
                            alarmSound.uri, "Alarm 1"
                        )
                    )
                    // These inserts run directly on the thread that called invoke, unlike the
                    // sound insert above.
                    for (alarm in listOf(*alarms)) {
                        repository.insertAlarm(alarm)
                    }
                }
            }
            1 -> {
                val activity = target as MainActivity
                val isMainActivity = p1 as Boolean
                // Only true relaunches the screen; false does nothing.
                if (isMainActivity) {
                    val intent = Intent(BaseApp.mInstance, MainActivity::class.java)
                    intent.putExtra("changelang", "yes")
                    // CLEAR_TASK together with NEW_TASK replaces the whole task with the fresh
                    // MainActivity, which receives the "changelang" extra set to "yes".
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                    activity.finish()
                    boolCallbackG?.invoke(false)
                }
            }
            2 -> {
                val activity = target as MainActivity3
                // This kind ignores the value and only closes the activity.
                activity.finish()
            }
            3 -> {
                val fragment = target as AppSettingFragment
                // viewLifecycleOwner throws when the fragment has no view, so this kind must run
                // while the fragment's view exists.
                val settingsObserver = SettingsObserverCallback(fragment, 0)
                // The fragment's view is the lifecycle owner, so these observers stop with it and
                // a new view does not add to the old ones.
                fragment.mSettingViewModel.repository.navigateToStopWatch.observe(fragment.viewLifecycleOwner) {
                    settingsObserver(it)
                }
                val backPressObserver = BackPressObserver(fragment, 1)
                fragment.mSettingViewModel.repository.backpresslivedata.observe(fragment.viewLifecycleOwner) {
                    backPressObserver(it)
                }
                // Each row is wired only if the binding and that view are present. A null binding
                // leaves every row unwired and raises no error.
                fragment.binding?.headerIcon?.let {
                    it.setOnClickWithView(FirstFlagNotifier())
                }
                fragment.binding?.thirdRow?.let {
                    it.setOnClickWithView(ImageTapListener(fragment, 1))
                }
                fragment.binding?.secondRow?.let {
                    it.setOnClickWithView(SecondFlagNotifier())
                }
                fragment.binding?.firstRow?.let {
                    it.setOnClickWithView(ActionCallback2(fragment, 1))
                }
                fragment.binding?.fourthRow?.let {
                    // Unlike the other rows, this one builds a fresh ActionDispatcher on every
                    // click.
                    it.setOnClickWithView { v -> ActionDispatcher(fragment, 1)(v) }
                }
                fragment.binding?.fifthRow?.let {
                    it.setOnClickWithView(app.extensions.ViewActionHandler(fragment, 1))
                }
                fragment.binding?.sixthRow?.let {
                    it.setOnClickWithView(ActionLambda(fragment, 1))
                }
                fragment.binding?.seventhRow?.let {
                    it.setOnClickWithView(AppSettingActions(fragment, 1))
                }
                fragment.binding?.eighthRow?.let {
                    it.setOnClickWithView(ActionHandler(fragment, 0))
                }
            }
            4 -> {
                val fragment1 = target as HomeFragment
                try {
                    // Without overlay permission only the dialog is shown, and nothing is applied
                    // until a later call finds the permission granted.
                    if (!Settings.canDrawOverlays(fragment1.requireContext())) {
                        fragment1.showOverlayPermissionDialog()
                    } else {
                        // The two views swap visibility before the setting is saved.
                        fragment1.binding.applyView?.visibility = View.GONE
                        fragment1.binding.appliedView?.visibility = View.VISIBLE

                        // A style with no stored row is applied with its default settings.
                        val state = fragment1.temperatureViewModel.repository.settingState.value
                            ?: SettingHelper(selectedTem = fragment1.temperatureViewModel.getClockStyle())
                        // When a row is stored, this changes the very object held in settingState
                        // before updateSetting receives it.
                        state.isapply = true
                        fragment1.temperatureViewModel.updateSetting(state)
                        fragment1.setToWallPaper()
                    }
                } catch (e: Exception) {
                }
            }
            5 -> {
                val fragment = target as PreviewFragment
                // PreviewFragmentLoadJob is built inside a coroutine in the fragment's
                // lifecycleScope, and that scope is cancelled when the fragment is destroyed.
                fragment.lifecycleScope.launch { PreviewFragmentLoadJob(fragment) }
            }
            6 -> {
                val fragment1 = target as StopWatchFragment
                // isIdle is cleared on every tap, even when no lap gets recorded.
                fragment1.isIdle = false
                if(fragment1.running && fragment1.formattedTime.isNotEmpty()){
                    // A lastLapTime of 0 marks the first lap. Its lap time is the whole formatted
                    // time.
                    if(fragment1.lastLapTime!=0) {
                        // diff is divided by 100 to give seconds, so it counts hundredths. For
                        // example, diff 372345 gives seconds 3723, which formats as 01:02:03:45.
                        val diff = fragment1.elapsedTime - fragment1.lastLapTime
                        val seconds = diff / 100
                        val hr = seconds / 3600
                        val min = (seconds % 3600) / 60
                        val sec = seconds % 60
                        val hundredMillis = (diff % 100)
                        val lapTime = String.format(Locale.ENGLISH,"%02d:%02d:%02d:%02d", hr, min, sec, hundredMillis)
                        fragment1.stopWatchViewModel.addLap(LapHelper(lapTime,fragment1.formattedTime))
                        // The next lap is measured from this point.
                        fragment1.lastLapTime = fragment1.elapsedTime
                    }else{
                        fragment1.stopWatchViewModel.addLap(LapHelper(fragment1.formattedTime,fragment1.formattedTime))
                        // If elapsedTime is still 0 here, lastLapTime stays 0 and the next tap is
                        // again treated as a first lap.
                        fragment1.lastLapTime = fragment1.elapsedTime
                    }
                }
            }
            7 -> {
                // Same lap arithmetic as kind 6, but isIdle is not touched and LapHelper takes a
                // leading 1.
                val fragment1 = target as StopWatchLandscapeFragment
                if(fragment1.isRunning && fragment1.displayedTime.isNotEmpty()){
                    if(fragment1.lastLapTime!=0) {
                        val diff = fragment1.elapsedTime - fragment1.lastLapTime
                        val seconds = diff / 100
                        val hr = seconds / 3600
                        val min = (seconds % 3600) / 60
                        val sec = seconds % 60
                        val hundredMillis = (diff % 100)
                        val lapTime = String.format(Locale.ENGLISH,"%02d:%02d:%02d:%02d", hr, min, sec, hundredMillis)
                        fragment1.viewModel.addLap(LapHelper(1,lapTime,fragment1.displayedTime))
                        fragment1.lastLapTime = fragment1.elapsedTime
                    }else{
                        fragment1.viewModel.addLap(LapHelper(1,fragment1.displayedTime,fragment1.displayedTime))
                        fragment1.lastLapTime = fragment1.elapsedTime
                    }
                }
            }
            8 -> {
                val fragment = target as AddAlarmFragment
                val str = p1 as String?
                Log.i("TAG", "getSnooze: 645444 2   $str ")
                fragment.binding?.labelText?.text = str
                // If str is null, toString gives the four-letter text "null" for snoozetime.
                fragment.defaultAlarm.snoozetime = str.toString()
            }
            9 -> {
                val fragment = target as TimeHomeFragment
                val boolean = p1 as Boolean
                Log.e("ActivityName", "onViewBindingCreated: rereerr $boolean")
                // Only true deactivates the timer view model and then hands navigation to
                // TimeHomeNavigationHandler.
                if (boolean) {
                    fragment.timerViewModel.setActive(false)
                    fragment.runIfActivityAvailable { TimeHomeNavigationHandler(fragment, 1)(it) }
                }
            }
            10 -> {
                val fragment = target as TimerFragment
                try {
                    val intent = Intent(fragment.requireContext(), MyTimerService::class.java)
                    // The service receives RESET through the STOPWATCH_ACTION extra, and the
                    // countdown display is then set to zero.
                    intent.putExtra("STOPWATCH_ACTION", "RESET")
                    fragment.requireActivity().startService(intent)
                    // A null binding throws at this point and the catch swallows it, after the
                    // reset has already been sent.
                    fragment.binding!!.progressbar.updateCountdownText(0, 0L)
                } catch (e: Exception) {
                }
            }
            11 -> {
                val activity = target as OverlayCydaVioScreen
                // Only true refreshes the settings view model; false does nothing.
                if (p1 as Boolean) {
                    activity.settingsViewModel.refresh(activity)
                }
            }
            else -> {
                val activity = target as SplashActivity
                val appUpdateInfo = p1 as AppUpdateInfo
                // cancelAction holds the update type in use; a value that is neither FLEXIBLE nor
                // IMMEDIATE does nothing.
                when (activity.cancelAction) {
                    AppUpdateType.FLEXIBLE -> {
                        Log.d("IN_AP_UPDATE", "checkIsUpdateStalled: FLEXIBLE_UPDATE")
                        // A flexible update that has finished downloading is installed through
                        // completeUpdate. Other install states are left alone.
                        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                            activity.appUpdateManager?.completeUpdate()
                        }
                    }
                    AppUpdateType.IMMEDIATE -> {
                        Log.d("IN_AP_UPDATE", "checkIsUpdateStalled: IMMEDIATE_UPDATE")
                        // An immediate update that was started but is still in progress is resumed
                        // with the same type. Request code 1230 is the code its result will carry.
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            // moveBlocked is set before the flow launches and stays set even if
                            // the launch throws.
                            activity.moveBlocked = true
                            Log.d(
                                "IN_AP_UPDATE",
                                "checkIsUpdateStalled: IMMEDIATE_UPDATE activityResultLauncher isInitialized"
                            )
                            try {
                                activity.appUpdateManager?.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    activity.cancelAction,
                                    activity,
                                    1230
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }
}
