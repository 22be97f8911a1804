/*
 * Drives the countdown timer screen. It keeps the screen on, listens for TimerTick events on the
 * default EventBus, and switches the layout between picking a duration, counting down and a
 * completed state. Start, pause and reset taps send commands with the remaining time to
 * MyTimerService, while the running flag lives in the StopWatchViewModel repository. Whether that
 * service is running decides which layout is shown, both in setupViews and again in onResume. Bus
 * registration happens in setupViews and is undone in onDestroyView, giving one registration per
 * created view.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer

import app.ads2.AnalyticsViewModel
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import base.BaseBindingFragment
import app.billing.OfferViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.FragmentTimerBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import events.TimerTick
import app.extensions.hasNotificationPermission
import app.extensions.isServiceRunning
import app.extensions.notificationPermissionCallback
import app.extensions.runIfActivityAvailable
import app.extensions.setOnClickWithView
import app.extensions.startTimerService
import app.timer.TimerPermissionListener
import app.timer.resumeFrom
import com.karumi.dexter.Dexter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.stopwatch.StopWatchViewModel

/**
 * Screen state is kept in a few mutable fields fed by ticks; currentTime and totalDuration are
 * Floats that go to the service truncated to Int.
 */
class TimerFragment : BaseBindingFragment<FragmentTimerBinding>(FragmentTimerBinding::inflate) {

    /**
     * viewModels() scopes this to the fragment, while activityViewModels() on the next line shares
     * one instance across the activity's fragments.
     */
    val timerViewModel: StopWatchViewModel by viewModels()
    val analyticsViewModel by activityViewModels<AnalyticsViewModel>()
    val stateViewModel by viewModels<OfferViewModel>()

    /**
     * Set to the default EventBus in setupViews and left null if that step throws; every later use
     * is null-safe.
     */
    var timerManager: EventBus? = null
    /**
     * Copied from the repository's timerDuration only when it is positive; at 0 the duration text
     * in onResume is skipped and a reset sets currentTime to 0.
     */
    var totalDuration: Float = 0f
    /**
     * Holds the latest remaining time from a TimerTick, or totalDuration after a reset; it is
     * passed to the service truncated, so 1500.9 goes out as 1500.
     */
    var currentTime = 0f
    /**
     * When this is true on a tick of zero, the completed layout is skipped once and the flag is
     * cleared.
     */
    var skipNextTick: Boolean = false

    init {
        // Created for its side effect only; the instance is not kept
        Handler()
    }

    var isFirstLaunch = true

    override fun setupViews() {
        // Paired with clearFlags in onDestroyView, so the screen stays awake only while this view
        // exists.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Log.e("ActivityName", "onViewCreated: 45454545 676767676   ")

        try {
            timerManager = EventBus.getDefault()

            // A stored duration of 0 or less leaves totalDuration at its previous value.
            if (timerViewModel.stopWatchRepo.timerDuration > 0f) {
                totalDuration = timerViewModel.stopWatchRepo.timerDuration
            }
            // Sits inside the try, so a failing registration is swallowed and the fragment simply
            // gets no ticks.
            timerManager?.register(this)
        } catch (e : Exception){

        }



        runIfActivityAvailable { }


        // With no service there is no countdown, so the picker layout is restored, currentTime
        // goes back to the full duration and the ring text is zeroed.
        if (!requireActivity().isServiceRunning(MyTimerService::class.java)) {
            Log.e("ActivityName", "onViewBindingCreated: 554545 ")

            currentTime = totalDuration
            binding?.imageView21?.visibility = View.GONE
            binding?.timePicker?.reset()
            binding!!.progressbar.updateCountdownText(0,0L)
        }

        binding?.imageView21?.setOnClickWithView {
            activity?.let { activity ->
                requestNotificationPermission(activity) {
                    if (it) {
                        binding?.notificationtime?.visibility = View.VISIBLE
                    } else {
                        binding?.notificationtime?.visibility = View.GONE
                    }
                }
            }
        }
        analyticsViewModel.logEvent("TimerFragment_Shown", "TimerFragment")
        binding!!.stateIconId2.setOnClickWithView { }

        binding?.stateIconId?.setOnClickWithView {
            // setActive flips the running flag, and isRunning is then read again, so
            // onTimerToggled gets the value as it stands after setActive.
            if (timerViewModel.stopWatchRepo.isRunning.value == true) {
                timerViewModel.setActive(false)
            } else {
                timerViewModel.setActive(true)
            }
            onTimerToggled(timerViewModel.stopWatchRepo.isRunning.value == true)
        }

        binding?.textView19?.setOnClickWithView { }

        binding?.textView18?.setOnClickWithView {
            // Without notification permission the reset only asks for it with an empty callback,
            // so the user must tap again after granting.
            if (hasNotificationPermission(requireActivity(), 17)) {
                activity?.let {
                    binding?.progressbar?.visibility = View.GONE
                    timerViewModel.setActive(false)
                    // Tells the service to reset with a time of 0 before the layout returns to the
                    // picker with the start icon.
                    requireContext().startTimerService("reset", 0)
                    binding?.nextAlarmView?.visibility = View.GONE
                    binding?.timefortimer?.visibility = View.GONE
                    binding?.notificationtime?.visibility = View.GONE
                    binding?.imageView21?.visibility = View.GONE
                    binding?.timePicker?.reset()
                    binding?.timePicker?.visibility = View.VISIBLE
                    binding?.completedtlayout?.visibility = View.GONE
                    binding?.linearLayout9?.visibility = View.VISIBLE
                    binding?.stateIconId?.visibility = View.VISIBLE
                    binding?.stateIconId?.setImageResource(R.drawable.starttimer)
                    binding?.pause?.visibility = View.GONE
                    binding?.start?.visibility = View.VISIBLE
                }
            } else {
                requestNotificationPermission(requireActivity()) { }
            }
        }
        binding?.nextAlarmView?.setOnClickWithView { }

        // An observer of its own for each timer screen: one lambda instance shared by two screens
        // can't be added with two lifecycles.
        timerViewModel.stopWatchRepo.isRunning.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
            }
        })

    }



    fun requestNotificationPermission(
        activity: FragmentActivity,
        callback: (Boolean) -> Unit
    ) {
        // Uses the same permission check as the reset button.
        if (hasNotificationPermission(activity, 17)) {
            callback(true)
        } else {
            // In this branch the callback is stored rather than invoked, so this call never runs
            // it.
            notificationPermissionCallback = callback
            // Request code 100 is what a result handler has to match to recognise this request.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                100
            )
        }
    }


    /**
     * Hands the start/pause button on: a time set in the picker starts once the notification
     * permission is settled, a paused timer resumes from the time left, a running one pauses.
     */
    private fun onTimerToggled(running: Boolean) {
        if (!running) {
            // The pause command carries the truncated remaining time, so a later start can
            // continue from it.
            requireContext().startTimerService("pause", currentTime.toInt())
            binding?.stateIconId?.setImageResource(R.drawable.resumeicon)
            binding?.pause?.text = resources.getString(R.string.resume)
        } else if (binding?.timePicker?.visibility == View.VISIBLE) {
            // A visible picker means no countdown is under way, so after Dexter checks the
            // permission, starting is left to TimerPermissionListener, which receives this
            // fragment.
            Dexter.withContext(requireActivity())
                .withPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
                .withListener(TimerPermissionListener(this)).check()
        } else {
            // Resumes from the time left at the last tick, not from totalDuration.
            requireContext().startTimerService("start", currentTime.toInt())
            binding?.stateIconId?.setImageResource(R.drawable.pausetimer)
            binding?.pause?.text = resources.getString(R.string.pause)
            // lifecycleScope ties this coroutine to the fragment's lifecycle, so it is cancelled
            // when the fragment is destroyed.
            lifecycleScope.launch { resumeFrom(currentTime.toInt()) }
        }
    }

    fun resetTimer() {
        // Only the stored value changes here; no view or service is touched.
        currentTime = totalDuration
        runIfActivityAvailable { }
    }

    override fun onDestroy() {
        try {
            // Marks the timer inactive as the fragment goes away; any exception is swallowed so
            // that super.onDestroy still runs.
            timerViewModel.setActive(false)
            runIfActivityAvailable { }

        } catch (e: Exception) {

        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Undoes the register call from setupViews, so a recreated view can register again without
        // a duplicate.
        timerManager?.unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Only a running service changes the layout here; otherwise the layout set in setupViews
        // stays.
        if (!requireActivity().isServiceRunning(MyTimerService::class.java)) {
            Log.e("ActivityName", "onViewBindingCreated: 554545 ")

        } else {
            Log.e("ActivityName", "onViewBindingCreated: 554545 686767  ")
            // Restores the counting layout on return to the screen, with the pause icon and label
            // because the service is running.
            binding?.nextAlarmView?.visibility = View.VISIBLE
            binding?.imageView21?.visibility = View.VISIBLE
            binding?.timePicker?.visibility = View.GONE
            binding?.progressbar?.visibility = View.VISIBLE

            binding?.imageView21?.visibility = View.VISIBLE
            binding?.stateIconId?.visibility = View.VISIBLE
            binding?.linearLayout9?.visibility = View.VISIBLE
            binding?.pause?.visibility = View.VISIBLE
            binding?.stateIconId2?.visibility = View.GONE
            binding?.start?.visibility = View.GONE

            binding?.timefortimer?.visibility = View.VISIBLE
            binding?.notificationtime?.visibility = View.VISIBLE
            binding?.progressbar?.updateProgressColor(resources.getColor(R.color.progressnewcolor))
            binding?.progressbar?.updateProgressBackgroundColor(
                resources.getColor(R.color.skyblue)
            )
            binding?.progressbar?.updateTimergradientColors(
                resources.getColor(R.color.color31),
                resources.getColor(R.color.color32)
            )

            binding?.stateIconId?.setImageResource(R.drawable.pausetimer)
            binding?.pause?.text = resources.getString(R.string.pause)
            // lifecycleScope runs this on the main thread, where view updates are allowed.
            lifecycleScope.launch {
                Log.e("ActivityName", "onViewBindingCreated: 5665676  454554  ")

                Log.e("ActivityName", "updateViewForNotification: 544554  ${timerViewModel.stopWatchRepo.timeForTimer}")
                binding?.timefortimer?.text = timerViewModel.stopWatchRepo.timeForTimer.toString()
                // Shows the set duration split into hours, minutes and seconds
                val duration = totalDuration
                // A duration of 0 leaves nextAlarm with whatever text it had before.
                if (duration > 0f) {
                    // totalDuration is treated as milliseconds. Example: 5,430,000 gives minutes
                    // 90.5, seconds 5430 and remainingSeconds 30.0. Since minutes is over 59,
                    // hours becomes 1 and minutes becomes 30.5, shown as "1 hr 30 min 30.0 sec"
                    // because remainingSeconds is a Float.
                    var minutes = duration / 60000
                    val seconds = duration / 1000
                    val sixty = 60f
                    val remainingSeconds = seconds % sixty
                    val hours: Int
                    // Whole hours are split off only above 59 minutes. For example, 45,000 gives
                    // minutes 0.75, hours 0 and minutes.toInt() 0, so it falls through to "45
                    // sec".
                    if (minutes > 59f) {
                        hours = (minutes / sixty).toInt()
                        minutes %= sixty
                    } else {
                        hours = 0
                    }
                    if (hours > 0) {
                        if (minutes > 0f) {
                            if (remainingSeconds > 0f) {
                                binding?.nextAlarm?.text = "$hours hr ${minutes.toInt()} min $remainingSeconds sec"
                            } else {
                                binding?.nextAlarm?.text = "$hours hr ${minutes.toInt()} min"
                            }
                        } else {
                            binding?.nextAlarm?.text = "$hours hr"
                        }
                    } else if (minutes.toInt() > 0) {
                        if (remainingSeconds > 0f) {
                            binding?.nextAlarm?.text = "${minutes.toInt()} min $remainingSeconds sec"
                        } else {
                            binding?.nextAlarm?.text = "${minutes.toInt()} min"
                        }
                    } else {
                        binding?.nextAlarm?.text = "${seconds.toInt()} sec"
                    }
                }
            }

        }
        runIfActivityAvailable { }



    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the tick, and the
     * view updates below run on that thread.
     */
    @Subscribe
    fun onTimerEvent(event: TimerTick?) {
        // A null event throws here.
        currentTime = event!!.remainingTime.toFloat()


        // At zero, currentTime goes back to totalDuration, and the completed layout replaces every
        // control unless skipNextTick is set.
        if (event.remainingTime.toInt() == 0) {
            resetTimer()
            if (!skipNextTick) {
                binding?.nextAlarmView?.visibility = View.GONE
                binding?.timefortimer?.visibility = View.GONE
                binding?.notificationtime?.visibility = View.GONE
                binding?.pause?.visibility = View.GONE
                binding?.start?.visibility = View.GONE
                binding?.stateIconId2?.visibility = View.GONE
                binding?.stateIconId?.visibility = View.GONE
                binding?.completedtlayout?.visibility = View.VISIBLE
                binding?.progressbar?.visibility = View.GONE
                binding?.imageView21?.visibility = View.GONE
                binding?.linearLayout9?.visibility = View.GONE
                binding?.progressbar?.updateProgressBackgroundColor(
                    resources.getColor(R.color.skyblue)
                )
                binding?.progressbar?.updateTimergradientColors(
                    resources.getColor(R.color.color31),
                    resources.getColor(R.color.color32)
                )

                binding?.stateIconId?.setImageResource(R.drawable.pausetimer)
                binding?.pause?.text = resources.getString(R.string.pause)

            } else {
                // This is one-shot: only the current zero tick is suppressed.
                skipNextTick = false
            }
        }

        // Runs on every tick, including the final zero one, so the ring always shows the last
        // remaining time against the full duration.
        binding?.progressbar?.updateCountdownText(totalDuration.toInt(), event.remainingTime)


    }
}
