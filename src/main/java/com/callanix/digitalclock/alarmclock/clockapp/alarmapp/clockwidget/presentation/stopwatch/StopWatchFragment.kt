/*
 * Runs a stopwatch whose counting happens in MyStopwatchService: each button or lifecycle step
 * sends the service an Intent through startService whose STOPWATCH_ACTION extra names the request.
 * Replies arrive as STOPWATCH_STATUS and STOPWATCH_TICK broadcasts, which two receivers registered
 * in onResume and unregistered in onPause pass to updateTime for the clock text and to
 * updateLayout for the buttons. Several button actions are job classes that take the fragment
 * itself, so its public fields (running, isActive, isPaused, lapCount and the rest) are state
 * shared with that code. onStart and onResume send MOVE_TO_BACKGROUND, onResume also asks for
 * status, and onPause sends MOVE_TO_FOREGROUND.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads2.AnalyticsViewModel
import app.callbacks.CallbackDispatcher
import app.billing.OfferViewModel
import app.extensions.cancelNotification
import app.extensions.isServiceRunning
import app.extensions.runIfActivityAvailable
import app.extensions.setOnClickWithView
import base.BaseBindingFragment
import app.stopwatch.fragmentLayoutDelay1
import app.stopwatch.fragmentLayoutDelay2
import app.stopwatch.FragmentPauseJob
import app.stopwatch.FragmentResumeJob
import app.stopwatch.LapAdapter
import app.stopwatch.LapStartJob
import app.stopwatch.RecentlyPlayedCollector
import app.stopwatch.ResumeStopServiceJob
import app.stopwatch.SoundToggleListener
import app.stopwatch.StartServiceJob
import app.stopwatch.StopWatchBroadCastJob
import app.stopwatch.StopWatchViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.FragmentStopWatchBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StopWatchFragment : BaseBindingFragment<FragmentStopWatchBinding>(
    FragmentStopWatchBinding::inflate
) {
    val logTag = "StopWatchScreen"
    /**
     * Written only by statusReceiver from the IS_STOPWATCH_RUNNING extra; the lap button does
     * nothing while it is false.
     */
    var running = false
    /**
     * Created anew on every onResume and unregistered in onPause, so each registration pairs with
     * one unregistration.
     */
    private lateinit var statusReceiver: BroadcastReceiver
    private lateinit var timeReceiver: BroadcastReceiver
    /**
     * Counted in hundredths of a second, the last value passed to updateTime; resetStopwatch sets
     * it back to 0.
     */
    var elapsedTime = 0
    /**
     * Goes up by one per lap press while running and is sent to the service as STOPWATCH_LAP;
     * resetStopwatch sets it back to 0.
     */
    var lapCount = 0
    /**
     * Picks the resume or the pause job for imageView22, blocks updateLayout's stopped branch
     * while true, and with running triggers dispatch kind 7 in statusReceiver.
     */
    var isActive = false
    /** Set when the history is asked for; until then the history collector ignores the laps. */
    var canShowHistory = false
    /**
     * updateLayout sets it true only in its paused branch; startStopwatch keeps the lap list when
     * it is true, and the start button passes it to StartServiceJob.
     */
    var isPaused = false
    var isPermissionDenied = false
    /** A request to clear the lap history, served once by the time home screen (ActionCallback2 5). */
    var deleteHistory = false
    /**
     * The service's last status said it runs.
     */
    val isServiceRunning get() = running
    /**
     * The last text written to the clock, in the form HH:MM:SS:hh; resetStopwatch empties it.
     */
    var formattedTime = ""
    /** elapsedTime at the last lap, 0 before the first one. */
    var lastLapTime = 0
    /** True until a lap is pressed. */
    var isIdle = true
    /**
     * Must be assigned before setupViews runs, because setupViews reads it for the recycler view
     * and a lateinit read before assignment throws.
     */
    lateinit var lapAdapter: LapAdapter
    lateinit var secondaryLapAdapter: LapAdapter

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * The stopwatch and offer view models belong to this fragment, while analyticsViewModel is
     * shared with the host activity.
     */
    val stopWatchViewModel by viewModels<StopWatchViewModel>()
    val analyticsViewModel:AnalyticsViewModel by activityViewModels()
    val offerViewModel by viewModels<OfferViewModel>()


    override fun setupViews() {
        // Keeps the screen awake while this window shows; the flag is not cleared anywhere in this
        // class.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        runIfActivityAvailable {
        }
        analyticsViewModel.logEvent("StopWatchFragment_Shown","StopWatchFragment")
        // The coroutine runs on a fresh CoroutineScope with its own Job, so it is not tied to the
        // fragment's lifecycle and is not cancelled with it.
        binding?.imageView22?.setOnClickWithView { CoroutineScope(Job()).launch {
            if (isActive == false)
                FragmentResumeJob(this@StopWatchFragment)
            else
                FragmentPauseJob(this@StopWatchFragment)
        } }
        // The switch starts checked only when the stored value is exactly "yes"; any other stored
        // value leaves it unchecked.
        SharedHelper.getString(requireContext(), "stopwatchsound").let {
            binding?.switch6?.isChecked = it == "yes"
        }
        binding?.returnitem?.setOnClickWithView{ LapStartJob(this@StopWatchFragment) }
        // Passes isPaused as it is at click time, so a start after a pause is told apart from a
        // fresh start.
        binding?.imageView23?.setOnClickWithView {
            CoroutineScope(Job()).launch {
                StartServiceJob(
                    this@StopWatchFragment,
                    isPaused
                )
            }
        }
        // Uses binding!!, so it throws if the binding is null here, unlike the safe calls around
        // it.
        binding!!.imageView2400.setOnClickWithView{
            if (running) {
                // Only while running: the lap is recorded with wall-clock milliseconds and the
                // count goes to the service, e.g. the third press sends STOPWATCH_LAP 3 with
                // action GETSTATUS.
                stopWatchViewModel.recordLap(System.currentTimeMillis())
                lapCount += 1
                val openAppIntent =
                    Intent(requireActivity(), MyStopwatchService::class.java)
                openAppIntent.putExtra("STOPWATCH_ACTION", "GETSTATUS")
                openAppIntent.putExtra("STOPWATCH_LAP", lapCount)
                openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                requireActivity().startService(openAppIntent)
            }
        }
        binding?.textView20?.setOnClickWithView{
            StopWatchBroadCastJob(this@StopWatchFragment)
        }
        // updateLayout shows imageView245 only in its paused branch, so this job is reachable only
        // while paused.
        binding?.imageView245?.setOnClickWithView{
            ResumeStopServiceJob(this@StopWatchFragment)
        }
        binding?.recyclerView?.adapter = lapAdapter
        // lifecycleScope ends this collector when the fragment is destroyed.
        lifecycleScope.launch { RecentlyPlayedCollector(this@StopWatchFragment).run() }
        binding?.switch6?.setOnCheckedChangeListener(
            SoundToggleListener(this@StopWatchFragment)
        )

        runIfActivityAvailable {
        }

    }

    // Switches the buttons and labels between the running, paused and stopped states
    fun updateLayout(isRunning: Boolean) {
        Log.i(logTag, "onReceive: 4454545 45566565  5655656655665  $isRunning")
        // Three cases: running shows pause; stopped by the service but still marked running in the
        // repository shows resume; otherwise the start layout is drawn only when isActive is
        // false, and nothing changes when it is true.
        if (isRunning) {
            isPaused = false
            binding?.imageView245?.visibility = View.GONE
            binding?.imageView2400?.visibility = View.VISIBLE
            binding?.imageView22?.setImageResource(R.drawable.pausetimer)
            binding?.imageView23?.visibility = View.GONE
            binding?.returnitem?.visibility = View.VISIBLE
            // The service's shared stopwatchState becomes "resume" here and in the stopped branch,
            // and "pause" only in the paused branch.
            MyStopwatchService.stopwatchState = "resume"
            binding?.imageView2400?.setImageResource(R.drawable.afterlap)
            binding?.textView211?.text = resources.getString(R.string.pause)
            binding?.textView211?.visibility = View.VISIBLE
            binding?.textView21?.visibility = View.GONE
            lifecycleScope.launch { fragmentLayoutDelay1(this@StopWatchFragment) }
        } else if (stopWatchViewModel.stopWatchRepo.running) {
            Log.e(logTag, "onReceive: 4454545 updateLayout: 2 ")
            isPaused = true
            binding?.imageView245?.visibility = View.VISIBLE
            binding?.imageView2400?.visibility = View.GONE
            // The notification with id 333 is removed on pause, and again one second after a
            // reset.
            requireActivity().cancelNotification(333)
            binding?.imageView22?.setImageResource(R.drawable.resumeicon)
            binding?.imageView23?.visibility = View.GONE
            binding?.returnitem?.visibility = View.VISIBLE
            binding?.imageView2400?.setImageResource(R.drawable.afterlap)
            binding?.textView211?.text = resources.getString(R.string.resume)
            binding?.textView211?.visibility = View.VISIBLE
            binding?.textView21?.visibility = View.GONE
            MyStopwatchService.stopwatchState = "pause"
        } else {
            Log.e(logTag, "updateLayout: 56454545   $isActive")
            if (!isActive) {
                isPaused = false
                binding?.imageView245?.visibility = View.GONE
                binding?.imageView2400?.visibility = View.VISIBLE
                binding?.imageView22?.setImageResource(R.drawable.starttimer)
                binding?.returnitem?.visibility = View.GONE
                binding?.imageView23?.visibility = View.VISIBLE
                binding?.textView21?.text = resources.getString(R.string.start)
                binding?.textView21?.visibility = View.VISIBLE
                binding?.textView211?.visibility = View.GONE
                binding?.imageView2400?.setImageResource(R.drawable.beforelapflag)
                MyStopwatchService.stopwatchState = "resume"
                lifecycleScope.launch { fragmentLayoutDelay2(this@StopWatchFragment) }
            }
        }
    }

    // The elapsed time is counted in hundredths of a second
    fun updateTime(time: Int) {
        elapsedTime = time
        // Example: time 372545 gives totalSeconds 3725, hours 1, minutes 125 / 60 = 2, seconds 5
        // and hundredths 45, shown as 01:02:05:45.
        val totalSeconds = time / 100
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        val hundredths = time % 100
        // Locale.ENGLISH keeps the digits ASCII whatever the device language; %02d only pads, so
        // 100 hours or more shows three digits.
        val formatted = String.format(
            Locale.ENGLISH,
            "%02d:%02d:%02d:%02d",
            hours,
            minutes,
            seconds,
            hundredths
        )
        binding?.stopwatchtime?.text = formatted
        formattedTime = formatted
    }

    /**
     * Changes no field of the fragment; the layout follows only once a later status reaches
     * statusReceiver or a caller updates it.
     */
    fun pauseStopwatch() {
        val broadcastIntent = Intent(requireActivity(), MyStopwatchService::class.java)
        broadcastIntent.putExtra(
            "STOPWATCH_ACTION",
            "PAUSE"
        )
        broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startService(broadcastIntent)
    }


    // Function to stop the stopwatch and reset the timer
    fun resetStopwatch() {
        // Local state and the repository are cleared first, then the service is told to reset.
        lapCount = 0
        elapsedTime = 0 // Reset elapsed time
        formattedTime = "" // Reset formatted time string
        stopWatchViewModel.stopWatchRepo.resetFun()
        stopWatchViewModel.stopWatchRepo.running = false
        stopWatchViewModel.setRecording(false)
        binding?.imageView22?.setImageResource(R.drawable.starttimer)
        binding?.textView21?.text = resources.getString(R.string.start)
        binding?.imageView2400?.setImageResource(R.drawable.beforelapflag)

        val broadcastIntent =
            Intent(requireActivity(), MyStopwatchService::class.java)
        broadcastIntent.putExtra(
            "STOPWATCH_ACTION",
            "RESET"
        )
        broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startService(broadcastIntent)

        // The one-second delay gives the service time to handle RESET before the notification is
        // removed; requireActivity in this block needs the fragment still attached when the delay
        // ends.
        lifecycleScope.async {
        delay(1000)
        Log.i(logTag, "resetStopwatch: 343344433443  "+
                requireActivity().isServiceRunning(
                    MyStopwatchService::class.java))
        requireActivity()?.cancelNotification(333)
        }

    }


    fun startStopwatch() {
        Log.i("TAG", "startStopwatch: 4554544343 "+isPaused)
        stopWatchViewModel.setRecording(true) // Set recording state to true in ViewModel
        // A start after a pause keeps the recorded laps, while a fresh start clears the view model
        // and empties the lap list.
        if (!isPaused){
            stopWatchViewModel.reset()
            lapAdapter.submitList(ArrayList())
            lapAdapter.notifyDataSetChanged()
        }
        binding?.historyrecyclerview?.visibility = View.GONE
        binding?.listOfLap?.visibility = View.GONE

        // Start the stopwatch service
        val intent = Intent(requireActivity(), MyStopwatchService::class.java).apply {
            // Fresh starts and starts after a pause both send START; only the local clearing above
            // differs.
            putExtra("STOPWATCH_ACTION", "START") // Send action to start the stopwatch
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Set the necessary flag for starting a new task

        }
        requireActivity().startService(intent) // Start the stopwatch service
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        // Everything is in one try, so if unregistering fails, the MOVE_TO_FOREGROUND request is
        // skipped as well. Ticks sent while paused are lost, and onResume asks for the status
        // again.
        try {
            requireActivity().unregisterReceiver(statusReceiver)
            requireActivity().unregisterReceiver(timeReceiver)
            val broadcastIntent =
                Intent(requireActivity(), MyStopwatchService::class.java)
            broadcastIntent.putExtra(
                "STOPWATCH_ACTION",
                "MOVE_TO_FOREGROUND"
            )
            broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            requireActivity().startService(broadcastIntent)
        } catch (e: Exception) {
        }
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        Log.e(logTag, "onReceive: 56756566866776   ")
        runIfActivityAvailable {
        }
        try {
            // A pause without a stop (the Time tab's pager) is undone here as well as in onStart.
            requireActivity().startService(Intent(requireActivity(), MyStopwatchService::class.java).putExtra("STOPWATCH_ACTION", "MOVE_TO_BACKGROUND"))
            val broadcastIntent =
                Intent(requireActivity(), MyStopwatchService::class.java)
            broadcastIntent.putExtra(
                "STOPWATCH_ACTION",
                "GET_STATUS"
            )
            broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            requireActivity().startService(broadcastIntent)
        } catch (e: Exception) {
        }
        try {
            val filter = IntentFilter()
            filter.addAction("STOPWATCH_STATUS")
            // Register the broadcast receiver to listen to the broadcast
            statusReceiver = object : BroadcastReceiver() {
                @SuppressLint("SetTextI18n")
                override fun onReceive(context: Context?, intent: Intent?) {
                    // A missing extra counts as not running.
                    val isRunning =
                        intent?.getBooleanExtra("IS_STOPWATCH_RUNNING", false)
                    running = isRunning!!
                    // A screen opened while the service runs (from its notification, or back on
                    // the Time tab) starts inactive; the status makes its button pause (kind 7).
                    if (running && !isActive) runIfActivityAvailable(CallbackDispatcher(this@StopWatchFragment, 7))
                    Log.e(logTag, "onReceive: 55 77676  $running")
                    // getIntExtra returns 0 for a missing extra, so timeElapsed is null only when
                    // the intent is, and a status without time shows 00:00:00:00.
                    val timeElapsed = intent?.getIntExtra("TIME_ELAPSED", 0)
                    // When the repository is paused, every status redraws the layout; otherwise
                    // only a not-running status does, clearing the lap duration and lap list and
                    // marking the repository stopped first.
                    if (stopWatchViewModel.stopWatchRepo.isPaused.value == true) {
                        Log.e(logTag, "onReceive: 55  $running")
                        updateLayout(running)
                    }else{
                        // Update UI based on stopwatch status
                        try {
                            Log.e(logTag, "onReceive: 5456454  $running  $isActive")
                            if (!running){
                                stopWatchViewModel.stopWatchRepo.running = running
                                binding?.lapduration?.text = ""
                                binding?.recyclerView?.visibility = View.GONE
                                lapAdapter.submitList(ArrayList())
                                updateLayout(running)
                            }
                        }catch (e:Exception){

                        }
                    }

                    if (timeElapsed != null) {
                        updateTime(timeElapsed)
                    }

                }
            }
            // On API 26 and above the receiver is registered with RECEIVER_NOT_EXPORTED; older
            // versions use the call without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requireActivity().registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            }  else {
                requireActivity().registerReceiver(statusReceiver, filter)
            }
        } catch (e: Exception) {
            Log.i(logTag, "onResume: 4553334 6566 "+e.message)
            e.printStackTrace()
        }
        try {
            val filter = IntentFilter()
            filter.addAction("STOPWATCH_TICK")
            // Register the broadcast receiver to listen to the broadcast
            timeReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Ticks only move the clock text; the buttons change only through status
                    // broadcasts.
                    val timeElapsed = intent?.getIntExtra("TIME_ELAPSED", 0)
                    updateTime(timeElapsed!!)

                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requireActivity().registerReceiver(timeReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            }  else {
                requireActivity().registerReceiver(timeReceiver, filter)
            }
        } catch (e: Exception) {
            Log.i(logTag, "onResume: 4553334  656567 "+e.message)
            e.printStackTrace()
        }
    }

    /**
     * Pairs with onPause: MOVE_TO_BACKGROUND is sent here on start (and on resume), and MOVE_TO_FOREGROUND is sent
     * when the screen is paused.
     */
    override fun onStart() {
        super.onStart()
        // Any failure to reach the service is caught and dropped without logging.
        try {
            val broadcastIntent =
                Intent(requireActivity(), MyStopwatchService::class.java)
            broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            broadcastIntent.putExtra(
                "STOPWATCH_ACTION",
                "MOVE_TO_BACKGROUND"
            )
            requireActivity().startService(broadcastIntent)
        } catch (e: Exception) {
        }
    }

}
