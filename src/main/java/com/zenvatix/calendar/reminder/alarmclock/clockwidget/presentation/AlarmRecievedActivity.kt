/*
 * Shows an alarm screen over the lock screen for the alarm that the repository is editing. The
 * screen shows that alarm's label, may vibrate, and offers snooze or dismiss. initViews copies
 * alarmRepository.editingAlarm into alarmHelper. Dismiss, back and snooze all read the id from
 * alarmHelper, so the repository has to be set before initViews runs. The volume keys and the
 * snooze view both call snooze, which schedules the alarm again by its snooze length and closes
 * the task. The ad flags in AppOpenManager are set from billing availability each time the screen
 * opens.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import app.ads2.AnalyticsViewModel
import app.onboarding.BaseBindingActivity
import app.billing.OfferViewModel
import app.binding.ActivityAlarmRecievedBinding
import app.callbacks.ActionCallback2
import app.extensions.cancelNotification
import app.extensions.formatClockTimeSimple
import app.extensions.isServiceRunning
import app.extensions.setOnClickWithView
import app.extensions.setupAlarmClock
import app.extensions.showToast
import app.extensions.stopRingtone
import app.alarm.data.AlarmRepository
import app.settings.ui.SettingViewModel
import app.utils.AlarmDays
import app.coroutines.AppUtils
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.OpenAds.AppOpenManager

@SuppressLint("InternalInsetResource", "DiscouragedApi", "NewApi")
class AlarmRecievedActivity : BaseBindingActivity<ActivityAlarmRecievedBinding>(ActivityAlarmRecievedBinding::inflate),
    View.OnTouchListener {

    /**
     * This is lateinit and initViews reads editingAlarm from it, so it must be assigned before
     * initViews or the read throws UninitializedPropertyAccessException.
     */
    lateinit var alarmRepository: AlarmRepository
    /**
     * This is the alarm shown on this screen. It is set in initViews, and its id is read when the
     * alarm is dismissed, backed out of or snoozed.
     */
    var alarmHelper: AlarmHelper? = null
    private val alarmViewModel: SettingViewModel by viewModels()
    private val premiumViewModel: OfferViewModel by viewModels()
    private val analyticsViewModel: AnalyticsViewModel by viewModels()

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        throw UnsupportedOperationException("Not supported yet.")
    }

    /**
     * Both volume keys are consumed on press and on release, so the system volume never changes
     * here. Only ACTION_DOWN calls snooze, so one key press snoozes once.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    snooze()
                }
                true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    snooze()
                }
                true
            }

            else -> super.dispatchKeyEvent(event)
        }
    }


    /**
     * This lets the window show over the lock screen and turn the screen on. API 27 and above use
     * the activity methods and ask the keyguard to dismiss, while older APIs use window flags.
     */
    override fun initViews() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {})
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }

        // Keep the screen on while the activity is visible
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_FULLSCREEN or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )

        Log.e("ActivityName", "onViewBindingCreated: 353434343434  alarmrecieved screen")
        analyticsViewModel.logEvent("AlarmReceived_Shown", "AlarmReceivedFragment")

        // The vibrate, id and snoozetime values used below all come from this copied alarm.
        alarmHelper = alarmRepository.editingAlarm



        // Ads are turned on for loading and showing when billing is not available, and turned off
        // when it is.
        if (!premiumViewModel.isBillingAvailable()) {
            AppOpenManager.showAdsEnabled = true
            AppOpenManager.loadAdsEnabled = true
        } else {
            AppOpenManager.showAdsEnabled = false
            AppOpenManager.loadAdsEnabled = false
        }

        binding?.textView2?.text = "${alarmHelper?.label}"

        // When the alarm has vibrate set and the device has a vibrator, it vibrates once for 2000
        // ms. From API 26 this uses a one-shot VibrationEffect at default amplitude.
        if (alarmHelper?.vibrate!!) {
            val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            Log.e("ActivityName", "vibratePhone: 343  " + v.hasVibrator())
            if (v.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(
                        VibrationEffect.createOneShot(2000, VibrationEffect.DEFAULT_AMPLITUDE)
                    )
                } else {
                    v.vibrate(2000)
                }
            }
        }

        // This shows the clock time and a short date once, when the screen is set up.
        binding?.textView20?.text = formatClockTimeSimple(AlarmDays.currentDaySeconds())
        binding?.textView201?.text = AppUtils.getShortDate(this)

        binding?.textView130?.setOnClickWithView {
            snooze()
        }



        // Dismiss stops the ringtone, cancels the notification with the alarm's id and closes the
        // task. Every service check ends in the same finishAndRemoveTask.
        binding?.textView13?.setOnClickWithView {
            stopRingtone()
            cancelNotification(alarmHelper?.id!!)
            if (isServiceRunning(MyStopwatchService::class.java)) {
                finishAndRemoveTask()
            } else if (isServiceRunning(MyTimerService::class.java)) {
                finishAndRemoveTask()
            } else {
                finishAndRemoveTask()
            }
        }

        // The stored settings give the screen its background (ActionCallback2 8).
        alarmViewModel.initialize()
        // Each settings state that is emitted goes to a new ActionCallback2 built with this
        // activity and 8. Observing with this activity ties the updates to its lifecycle.
        alarmViewModel.repository.settingState.observe(this) { ActionCallback2(this, 8)(it) }

    }

    /**
     * Pressing back silences the alarm and clears its notification, as dismiss does, before the
     * default back handling runs.
     */
    override fun onBackPressed() {
        stopRingtone()
        cancelNotification(alarmHelper?.id!!)
        super.onBackPressed()
    }

    /**
     * The snooze length is parsed from snoozetime, so "10 Minutes" becomes 10 and then 600
     * seconds, which go to setupAlarmClock with the alarm. Any exception, such as text that is not
     * a number, is caught, and the screen then stays open.
     */
    fun snooze() {
        try {
            stopRingtone()
            cancelNotification(alarmHelper?.id!!)
            val m = alarmHelper?.snoozetime?.replace(" Minutes", "")?.toInt()
            val snooz = m?.times(60)
            setupAlarmClock(alarmHelper!!, snooz!!)
            showToast("Snoozed Alarm For ${alarmHelper?.snoozetime}")
            // The task closes right after the toast, and the service checks below repeat the same
            // call.
            finishAndRemoveTask()

            if (isServiceRunning(MyStopwatchService::class.java)) {
                finishAndRemoveTask()
            } else if (isServiceRunning(MyTimerService::class.java)) {
                finishAndRemoveTask()
            } else {
                finishAndRemoveTask()
            }
        } catch (e: Exception) {
        }
    }


    companion object {
        const val DEFAULT_FLAGS = 0

    }
}
