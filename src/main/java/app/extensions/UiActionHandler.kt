/*
 * Packs many unrelated UI callbacks into one Function1 object: the integer kind picks a branch,
 * and each branch casts target to one screen, fragment or loader type and casts the single
 * argument p1 to whatever that branch expects. A caller pairs a target with the kind matching its
 * type and passes the handler wherever a (P1) -> Unit is accepted. The handler keeps no state of
 * its own; every branch reads and writes fields of its target. Nothing checks the pairing up
 * front, so a wrong target or argument type surfaces as a ClassCastException only when invoke
 * runs.
 */
package app.extensions

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragmentLoadJob
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import com.fast.billingclient.database.entities.SkuDetail
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.AlarmRecievedActivity
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import alarm.coroutines.AddAlarmActionHandler
import alarm.coroutines.AddAlarmObserver
import alarm.coroutines.BottomSheetDialogCoroutine
import alarm.coroutines.DismissListener
import app.alarm.fragment.AlarmSoundAdapter
import app.clockwidget.coroutines.MonthlyPriceLoader
import app.home.callbacks.ClickActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AnalyticsLogger
import nativead.NativeAdLoader

/**
 * target is held as Any, so kind alone decides which type it must be; any kind outside 0 to 8
 * falls into the else branch and is cast to SubscriptionScreen. Declaring P1 as in lets a handler
 * taking a broader argument type stand in where a narrower one is expected.
 */
class UiActionHandler<in P1>(@JvmField val target: Any, @JvmField val kind: Int) : Function1<P1, Unit> {

    /**
     * P1 is erased at runtime, so every cast below is unchecked until the value is used; kind 0's
     * cast to a lambda over Activity can only be checked as Function1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: P1) {
        when (kind) {
            // Kind 0 adapts an existing lambda: target must take an Activity and p1 must be one.
            0 -> (target as (Activity) -> Unit).invoke(p1 as Activity)
            // Kind 1 takes a Boolean; only true hides the native ad, its shimmer placeholder and
            // the container, while false leaves all three as they were.
            1 -> with(target as HomeFragment) {
                p1 as Boolean
                if (p1) {
                    binding.nativeAdView.visibility = View.GONE
                    binding.shimmerLayout.visibility = View.GONE
                    binding.shimmerLayout.stopShimmer()
                    binding.adContainer.visibility = View.GONE
                }
            }
            // Kind 2 ignores a null p1, so the fragment keeps its earlier settingHelper and no
            // load job is started.
            2 -> with(target as PreviewFragment) {
                if (p1 != null) {
                    settingHelper = p1 as SettingHelper
                    // settingHelper is assigned first so the job sees the new value; the job
                    // belongs to lifecycleScope and is cancelled if the fragment is destroyed
                    // before it finishes.
                    lifecycleScope.launch(Dispatchers.Main) { PreviewFragmentLoadJob(this@with) }
                }
            }
            // Kind 3 resets the stopwatch only on true: the fragment's counters are zeroed, the
            // repo is told it is not running, and the controls return to their start state.
            3 -> with(target as StopWatchFragment) {
                p1 as Boolean
                if (p1) {
                    Log.e(logTag, "onViewBindingCreated: 3443 change status")
                    lapCount = 0
                    elapsedTime = 0
                    formattedTime = ""
                    val repo = stopWatchViewModel.stopWatchRepo
                    // Launching on Dispatchers.Main queues resetFun instead of running it inline.
                    // The flag and view updates below are applied before it starts.
                    CoroutineScope(Dispatchers.Main).launch { repo.resetFun() }

                    stopWatchViewModel.stopWatchRepo.running = false
                    stopWatchViewModel.setRecording(false)
                    // binding is nullable here, so each view update is skipped without error if
                    // the view is gone.
                    binding?.imageView22?.setImageResource(R.drawable.starttimer)
                    binding?.textView21?.setText(resources.getString(R.string.start))
                    binding?.imageView2400?.setImageResource(R.drawable.afterlap)
                    stopWatchViewModel.stopWatchRepo.isResetEnabled.value = false
                    binding?.textView21?.visibility = View.VISIBLE
                    binding?.returnitem?.visibility = View.GONE

                }
            }
            // Kind 4 builds a fresh BottomSheetDialog on every call and stores it in soundDialog,
            // replacing any earlier reference.
            4 -> with(target as AddAlarmFragment) {
                p1 as View
                val dialog = BottomSheetDialog(requireContext())
                soundDialog = dialog
                // The content view must be set before the findViewById lookups below; otherwise
                // they return null and the clicks and list are never wired.
                dialog.setContentView(R.layout.alarm_sound_system)
                soundDialog?.findViewById<TextView>(R.id.add_your_so)?.let {
                    // The tapped view is handed on to a handler built around this fragment.
                    it.setOnClickWithView { v -> ClickActionHandler(6, this)(v) }
                }
                soundDialog?.findViewById<ImageView>(R.id.imageView18)?.let {
                    it.setOnClickWithView { v -> AddAlarmActionHandler(this, 0)(v) }
                }
                try {
                    // The adapter is created and attached before the IO coroutine is launched, so
                    // it already exists when that coroutine runs with the fragment and its own
                    // scope.
                    soundAdapter = AlarmSoundAdapter { AddAlarmObserver(this, 0)(it) }
                    val recycler = soundDialog?.findViewById<RecyclerView>(R.id.alarmSoundsRec)
                    soundsRecycler = recycler
                    recycler?.adapter = soundAdapter
                    launch(Dispatchers.IO) { BottomSheetDialogCoroutine(this@with).run(this) }
                } catch (e: Exception) {
                }
                // The dismiss listener is attached after show, which still covers any later
                // dismissal of this dialog.
                soundDialog?.show()
                soundDialog?.setOnDismissListener(DismissListener(this))
            }
            // Kind 5 binds the timer repository's live text to the screen and then honours a tab
            // request passed in the activity intent.
            5 -> with(target as TimeHomeFragment) {
                p1 as Activity
                // These observers are tied to the fragment view's lifecycle and are removed when
                // the view is destroyed.
                timerViewModel.stopWatchRepo.timeLiveData.observe(
                    viewLifecycleOwner,
                    ) { text: String? ->
                    binding.countdowntime.text = text
                }
                timerViewModel.stopWatchRepo.lapLiveData.observe(
                    viewLifecycleOwner,
                    ) { text: String? ->
                    binding.lapSpeed.text = text
                }
                // stateLiveData carries a string resource id, turned into button text through
                // requireContext.
                timerViewModel.stopWatchRepo.stateLiveData.observe(
                    viewLifecycleOwner,
                    ) { textRes: Int ->
                    binding.startButton.text = requireContext().getString(textRes)
                }
                // Open the requested tab and consume the extra
                if (requireActivity().intent.hasExtra("yesClickStopWatch")) {
                    // For example "timer" selects page 1 and "stopwatch" page 2; any other value
                    // leaves both the page and the extra untouched, so the same check runs again
                    // on a later call.
                    val intentVal = requireActivity().intent.getStringExtra("yesClickStopWatch")
                    if (intentVal == "timer") {
                        // If viewPager is null the page does not change, but the extra is still
                        // removed.
                        viewPager?.setCurrentItem(1)
                        requireActivity().intent.removeExtra("yesClickStopWatch")
                    }
                    else if (intentVal=="stopwatch"){
                        viewPager?.setCurrentItem(2)
                        requireActivity().intent.removeExtra("yesClickStopWatch")
                    }
                }

            }
            // Kind 6 returns the timer screen from countdown mode to picker mode.
            6 -> with(target as TimerFragment){
                p1 as View
                // The display text and stopWatchRepo.elapsedText are both set to "00:00" so the view and
                // the repository agree. resetTimer() runs last, after the UI is back in picker
                // mode.
                binding?.timePicker?.setupPickersImmediate()
                binding?.timefortimer?.text = "00:00"
                timerViewModel.stopWatchRepo.elapsedText = "00:00"
                timerViewModel.setActive(false)
                binding?.progressbar?.updateProgressColor(resources.getColor(R.color.progressnewcolor))
                binding?.progressbar?.updateProgressBackgroundColor(resources.getColor(R.color.skyblue))
                binding?.progressbar?.updateTimergradientColors(resources.getColor(R.color.color31),resources.getColor(R.color.color32))
                binding?.stateIconId?.setImageResource(R.drawable.pausetimer)
                binding?.pause?.setText(resources.getString(R.string.pause))
                binding?.timefortimer?.setTextColor(resources.getColor(R.color.white))
                // After this block only the picker, stateIconId2 and start remain visible; the
                // countdown text, progress bar, pause controls and their labels are hidden.
                binding?.textView18?.visibility = View.GONE
                binding?.timePicker?.visibility = View.VISIBLE
                binding?.progressbar?.visibility = View.GONE
                binding?.textView19?.visibility = View.GONE
                binding?.stateIconId?.visibility = View.GONE
                binding?.pause?.visibility = View.GONE
                binding?.stateIconId2?.visibility = View.VISIBLE
                binding?.start?.visibility = View.VISIBLE
                binding?.timefortimer?.visibility = View.GONE
                binding?.nextAlarmView?.visibility = View.GONE
                binding?.imageView21?.visibility = View.GONE
                resetTimer()
            }
            // Kind 7 reports a load failure message to the ad loader's listener.
            7 -> with(target as NativeAdLoader) {
                // p1 must be a String. With no listener the failure is dropped.
                listener?.onError(p1 as String)
            }
            // Kind 8 dismisses a ringing alarm: it schedules the next repeat, then stops the alarm
            // service and ringtone and closes the screen.
            8 -> with(target as AlarmRecievedActivity) {
                p1 as View
                try {
                    // alarmHelper must be non-null for the repeat to be scheduled. A failure here
                    // is logged, and the service, ringtone and notification are still stopped.
                    scheduleRepeatingAlarm(alarmHelper!!, this)
                } catch (e: Exception) {
                    Log.e("UiActionHandler", "scheduleRepeatingAlarm failed", e)
                }
                try {
                    // stopService matches the service by its class, so this intent only needs the
                    // component.
                    val intent = Intent(this, AlarmService::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    stopService(intent)
                    stopRingtone()
                    // The notification is cancelled only when alarmHelper and its id are both
                    // non-null.
                    alarmHelper?.id?.let { cancelNotification(it) }
                    // Whichever of the stopwatch or timer services is running, or neither, the
                    // activity ends with finishAndRemoveTask.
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
            else -> {
                // Any other kind treats target as the subscription screen and p1 as a nullable
                // SkuDetail.
                with(target as SubscriptionScreen){
                    val detail = p1 as SkuDetail?
                    AnalyticsLogger.log("SubscriptionScreen onViewBindingCreated: getDetailSubscriptionBySku basicSubscription ${Gson().toJson(detail)}")
                    // A price load on the IO dispatcher starts only for a non-null detail; null
                    // leaves the screen unchanged.
                    if (detail != null) {
                        launch(Dispatchers.IO) {
                            // The loader receives the screen and the detail, and its load call
                            // runs in the coroutine's own scope.
                            MonthlyPriceLoader(this@with, detail).load(this)
                        }
                    }
                }

            }
        }
    }
}
