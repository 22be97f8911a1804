/*
 * Runs a landscape stopwatch screen whose timing lives in MyStopwatchService; each button tap
 * updates local flags and icons, calls the view model and sends the service an intent whose
 * "STOPWATCH_ACTION" extra names a command such as START, PAUSE or RESET. While the screen is
 * resumed, two receivers listen for "STOPWATCH_STATUS" and "STOPWATCH_TICK" broadcasts and both
 * hand the "TIME_ELAPSED" count to updateTime, which formats it into the on-screen time. The
 * status receiver also sets isRunning and restyles the buttons. onResume assigns and registers
 * both lateinit receivers and asks the service for its status, and onPause unregisters them.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.FragmentStopWatchLandscapeBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService
import app.extensions.applyWindowInsets
import app.extensions.setOnClickWithView
import kotlinx.coroutines.launch
import base.BaseBindingFragment
import app.stopwatch.BackPressCallback
import app.stopwatch.StopWatchViewModel
import java.util.Locale

class StopWatchLandscapeFragment : BaseBindingFragment<FragmentStopWatchLandscapeBinding>(FragmentStopWatchLandscapeBinding::inflate) {
    /**
     * Last count received from the service; set only by updateTime and put back to zero by
     * resetStopwatch.
     */
    var  elapsedTime = DEFAULT_VALUE
    private lateinit var statusReceiver: BroadcastReceiver
    private lateinit var timeReceiver: BroadcastReceiver
    /**
     * Raised by the lap button only while isRunning is true, and set back to zero by
     * resetStopwatch.
     */
    private var lapCount = 0
    /**
     * Copied from the IS_STOPWATCH_RUNNING extra of each status broadcast; nothing else in this
     * class sets it, so it stays false until the first status arrives.
     */
    var isRunning = false
    var displayedTime: String = ""
    /** elapsedTime at the last lap, 0 before the first one. */
    var lastLapTime = 0
    val viewModel: StopWatchViewModel by viewModels()
    /**
     * Set when the start/pause button pauses a running stopwatch and cleared on resume or reset;
     * together with isRunning it picks the branch in both the button handler and the status
     * receiver.
     */
    var isPaused = false
    val logTag = "StopWatchScreen"
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun setupViews() {
        // Pads the root's bottom by the navigation bar inset and returns insets with the status
        // bar and display cutout zeroed, so the layout draws under them.
        applyWindowInsets { view, insets ->
            requireActivity().window.setDecorFitsSystemWindows(false)
            val paddingParams =
                WindowInsetsCompat.toWindowInsetsCompat(insets, view)
            val mInsets = paddingParams.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding?.root?.updatePadding(bottom = mInsets.bottom)
            WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.NONE)
                .setInsets(WindowInsetsCompat.Type.displayCutout(), Insets.NONE)
                .build()
                .toWindowInsets()!!
        }
        binding?.imageView22?.setOnClickWithView {
            // Three cases: running means pause; paused means resume; anything else is a fresh
            // start. Resume and fresh start send the same START command.
            if (isRunning) {
                isPaused = true
                // The reset button imageView245 is shown only while paused, which is the only
                // state in which its handler acts.
                binding?.imageView245?.visibility = VISIBLE

                binding?.imageView22?.setImageResource(R.drawable.starttimer)
                binding?.imageView24?.setImageResource(R.drawable.afterlap)

                viewModel.pauseTimer()
                val stopIntent = Intent(requireActivity(), MyStopwatchService::class.java)
                stopIntent.putExtra("STOPWATCH_ACTION", "PAUSE")
                requireActivity().startService(stopIntent)
            }else if (isPaused) {
                isPaused = false
                binding?.imageView245?.visibility = GONE
                binding?.imageView24?.setImageResource(R.drawable.afterlap)
                binding?.imageView22?.setImageResource(R.drawable.resumeicon)
                viewModel.startTimer()
                viewModel.setRecording(true)
                val startIntent = Intent(requireActivity(), MyStopwatchService::class.java)
                startIntent.putExtra("STOPWATCH_ACTION", "START")
                requireActivity().startService(startIntent)
            }

            else {
                binding?.imageView245?.visibility = GONE

                binding?.imageView22?.setImageResource(R.drawable.pausetimer)
                binding?.imageView24?.setImageResource(R.drawable.afterlap)

                viewModel.startTimer()
                viewModel.setRecording(true)
                val startIntent = Intent(requireActivity(), MyStopwatchService::class.java)
                startIntent.putExtra("STOPWATCH_ACTION", "START")
                requireActivity().startService(startIntent)
            }
        }
        binding?.returnitem?.setOnClickWithView {
           requireActivity().finish()
        }
        binding?.imageView25?.setOnClickWithView {
        }
        binding?.imageView24?.setOnClickWithView {
            // Taps are ignored unless the last status broadcast reported the stopwatch as running.
            if (isRunning) {
                lapCount++
            }
        }
        binding?.imageView245?.setOnClickWithView {
            // Acts only while paused; the flag is cleared here before resetStopwatch also clears
            // it and sets the running state to false a second time.
            if (isPaused) {
                isPaused = false
                viewModel.setRunning(false)
                binding?.imageView245?.visibility = GONE
                resetStopwatch()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, BackPressCallback()
        )

    }

    /**
     * Clears the local counters and displayedTime, resets the view model and sends RESET to the
     * service. It does not touch the stopwatchtime view, so the shown time changes only when the
     * next broadcast reaches updateTime.
     */
    fun resetStopwatch() {
        lapCount = DEFAULT_VALUE
        elapsedTime = DEFAULT_VALUE
        displayedTime = ""
        viewModel.stopReset()
        isPaused = false
        viewModel.setRunning(false)
        binding?.imageView22?.setImageResource(R.drawable.starttimer)

        binding?.imageView24?.setImageResource(R.drawable.afterlap)
        val stopIntent = Intent(requireActivity(), MyStopwatchService::class.java)
        stopIntent.putExtra("STOPWATCH_ACTION", "RESET")
        requireActivity().startService(stopIntent)
    }

 override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i(logTag, "onConfigurationChanged: 2333333333333  ${newConfig.orientation}")

        try {
            // Landscape adds the fullscreen window flag and any other orientation clears it; any
            // exception is logged and swallowed.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        } catch (e: Exception) {
            Log.i(logTag, "onConfigurationChanged: 34345343")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        try {
            // Both receivers are unregistered together, so one failure skips the second call; the
            // catch keeps onPause running so the service message below is still sent.
            requireActivity().unregisterReceiver(statusReceiver)
            requireActivity().unregisterReceiver(timeReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sent on every pause and paired with MOVE_TO_BACKGROUND in onStart and onResume, so the service learns
        // whether this screen is showing.
        val stopIntent = Intent(requireActivity(), MyStopwatchService::class.java)
        stopIntent.putExtra("STOPWATCH_ACTION", "MOVE_TO_FOREGROUND")
        requireActivity().startService(stopIntent)
    }

    override fun onResume() {
        super.onResume()

        // MOVE_TO_BACKGROUND is sent again here after onStart, and GET_STATUS is sent before the
        // receivers below are registered.
        requireActivity().startService(Intent(requireActivity(), MyStopwatchService::class.java).putExtra("STOPWATCH_ACTION", "MOVE_TO_BACKGROUND"))
        val intent = Intent(requireActivity(), MyStopwatchService::class.java)
        intent.putExtra("STOPWATCH_ACTION", "GET_STATUS")
        requireActivity().startService(intent)

        try {
            val startfilter = IntentFilter()
            startfilter.addAction("STOPWATCH_STATUS")
            // Reads the running flag and the elapsed count; the !! throws if the intent is null.
            statusReceiver = object : BroadcastReceiver() {
                @SuppressLint("SetTextI18n")
                override fun onReceive(context: Context?, intent: Intent?) {
                    isRunning = intent?.getBooleanExtra("IS_STOPWATCH_RUNNING", false)!!
                    val currentTimeMillis =  intent.getIntExtra("TIME_ELAPSED", DEFAULT_VALUE)
                    Log.i(
                        logTag,
                        "onTick: 454343 43434 4343 4343 onReceive 5555   ${viewModel.stopWatchRepo.isPaused.value}      $isPaused   $isRunning $currentTimeMillis "
                    )
                    // Buttons are only restyled while the repo is recording. The time below is
                    // always updated.
                    if (viewModel.stopWatchRepo.isPaused.value == true) {
                        if (isRunning) {
                            binding?.imageView245?.visibility = GONE

                            binding?.imageView22?.setImageResource(R.drawable.pausetimer)
                            binding?.imageView24?.setImageResource(R.drawable.afterlap)
                            lifecycleScope.launch {
                                binding?.imageView24?.isEnabled = true
                                binding?.imageView24?.isClickable = true
                            }

                        } else if (isPaused) {
                            binding?.imageView245?.visibility = VISIBLE
                            binding?.imageView24?.visibility = GONE

                            binding?.imageView22?.setImageResource(R.drawable.resumeicon)
                            binding?.imageView24?.setImageResource(R.drawable.afterlap)
                        } else {
                            binding?.imageView245?.visibility = GONE
                            binding?.imageView22?.setImageResource(R.drawable.starttimer)
                            binding?.imageView24?.setImageResource(R.drawable.afterlap)
                            lifecycleScope.launch {
                                binding?.imageView24?.isEnabled = true
                                binding?.imageView24?.isClickable = true
                            }
                        }
                    }

                    updateTime(currentTimeMillis)
                }
            }
            // Registered as not exported, so only broadcasts from within this app reach it.
            requireActivity().registerReceiver(statusReceiver, startfilter, Context.RECEIVER_NOT_EXPORTED)

        } catch (e: Exception) {
            Log.i(logTag, "onResume: 343434 34434343  4433443  ${e.message}   ${e.cause}")
            e.printStackTrace()
        }
        try {
            val timefilter = IntentFilter()
            timefilter.addAction("STOPWATCH_TICK")
            timeReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {

                    // Only updates the time text; button state is left to the status receiver.
                    val currentTimeMillis = intent?.getIntExtra("TIME_ELAPSED", DEFAULT_VALUE)!!
                    updateTime(currentTimeMillis)
                }
            }
            requireActivity().registerReceiver(timeReceiver, timefilter, Context.RECEIVER_NOT_EXPORTED)
        } catch (e: Exception) {
            Log.i(logTag, "onResume: 343434 34434343  4433443 6354545  ${e.message}   ${e.cause}")
            e.printStackTrace()
        }

    }

    // Elapsed time arrives in hundredths of a second
    private fun updateTime(currentTimeMillis: Int) {
        elapsedTime = currentTimeMillis
        val totalSeconds = elapsedTime / 100
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        val milsecond = elapsedTime % 100
        val timeString = String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d", hours, minutes, seconds, milsecond)
        binding?.stopwatchtime?.text = timeString
        displayedTime = timeString
    }

    /**
     * Tells the service the screen is visible as soon as it starts, before onResume repeats the
     * same message.
     */
    override fun onStart() {
        super.onStart()
        val stopIntent = Intent(requireActivity(), MyStopwatchService::class.java)
        stopIntent.putExtra("STOPWATCH_ACTION", "MOVE_TO_BACKGROUND")
        requireActivity().startService(stopIntent)
    }
}
