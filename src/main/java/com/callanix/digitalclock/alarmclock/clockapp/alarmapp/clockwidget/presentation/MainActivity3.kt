/*
 * Runs a landscape, full-screen stopwatch screen whose counting is done by MyStopwatchService. The
 * screen sends the service commands as intents with a STOPWATCH_ACTION extra. It hears back
 * through two broadcasts that are registered in onResume and removed in onPause. STOPWATCH_STATUS
 * updates isRunning and redraws the buttons, while STOPWATCH_TICK carries the elapsed count that
 * updateTime turns into the label and into displayedTime, the string later saved as a lap. The
 * view model's stopWatchRepo.isPaused flag chooses which branch every button handler takes, and
 * the local isPaused remembers whether this screen last sent a pause.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import app.binding.ActivityMain3Binding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService

import app.callbacks.ChangeLangCoroutine
import app.callbacks.LanguageInitCoroutine
import app.callbacks.MainActivity3Base
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import app.extensions.screenHeightDp
import app.extensions.setOnClickWithView
import app.stopwatch.StopWatchViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.Locale

/**
 * Passes ViewBindingInflater to MainActivity3Base, and the views are then reached through binding,
 * which every method here treats as nullable.
 */
class MainActivity3 : MainActivity3Base<ActivityMain3Binding>(ViewBindingInflater) {
    private val logTag = "StopWatchScreen"

    /**
     * stopWatchRepo on this view model holds the lap list and the isPaused flag read by the
     * handlers, and setRecording is set true on start and false on reset.
     */
    val viewModel by viewModels<StopWatchViewModel>()

    /**
     * Holds the running state from the last STOPWATCH_STATUS broadcast and stays false until one
     * arrives after onResume.
     */
    var isRunning = false
    /**
     * Set true when this screen sends PAUSE_STOPWATCH and false on start or reset. While the
     * service is not running, it picks the resume icon over the start icon.
     */
    var isPaused = false

    /**
     * Both receivers are created and registered in onResume and unregistered in onPause.
     */
    lateinit var statusReceiver: BroadcastReceiver
    lateinit var timeReceiver: BroadcastReceiver


    /**
     * Wires the buttons. imageView22 starts or pauses, imageView24 resets, imageView245 laps or
     * pauses, imageView25 laps while running, and returnitem closes the screen.
     */
    override fun initViews() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE


        // The try only covers launching the coroutine, so an exception thrown inside
        // LanguageInitCoroutine is not caught here.
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                // The language comes from the "selectedlang" preference and defaults to "en" when
                // unset. The locale and configuration are changed on the main thread that uses them.
                LanguageInitCoroutine(this@MainActivity3).run()

            }
        } catch (_: Exception) {
        }

        applyImmersiveMode()

        binding?.apply {
            imageView22.setOnClickWithView {
                toggleRecording()
            }
            returnitem.setOnClickWithView {
                finish()
            }
            imageView24.setOnClickWithView {
                resetStopwatch()
            }

            // When the repo is not paused this button only saves a lap. When the repo is paused
            // and the service is running, it pauses, swaps to the resume icon, shows imageView25
            // and saves a lap 800 ms later. When the repo is paused and the service is not
            // running, it resets.
            imageView245.setOnClickWithView {
                val stopWatchRepo = viewModel.stopWatchRepo

                if (stopWatchRepo.isPaused.value == false){
                    saveStopwatchLap(displayedTime)
                } else {
                    if (isRunning){
                        val intent = Intent(this@MainActivity3, MyStopwatchService::class.java)

                        // The same intent is handed to both startService and
                        // startForegroundService below.
                        intent.putExtra("STOPWATCH_ACTION", "PAUSE_STOPWATCH")
                        isPaused = true
                        startService(intent)
                        ContextCompat.startForegroundService(this@MainActivity3,intent)

                        imageView245.setVisibility(View.GONE)
                        imageView25.setVisibility(View.VISIBLE)

                        imageView22.setImageResource(R.drawable.resumeicon)

                        imageView25.setImageResource(R.drawable.afterlap)

                        // The lap is read after 800 ms, so it holds whatever displayedTime the
                        // tick broadcasts have set by then.
                        lifecycleScope.launch {
                            delay(800)

                            saveStopwatchLap(displayedTime)
                        }
                    } else {
                        resetStopwatch()
                    }
                }

            }

            // Does nothing unless the last status broadcast said the service is running.
            imageView25.setOnClickWithView {
                if (isRunning){
                    saveStopwatchLap(displayedTime)
                }
            }
        }

    }

    /**
     * Acts only when the repo's isPaused flag is true, and otherwise just makes imageView25 and
     * imageView245 visible. With isRunning true it shows pausetimer and sends PAUSE_STOPWATCH.
     * With isRunning false it shows resumeicon or starttimer and sends START_STOPWATCH. isPaused
     * is read for the icon before it is cleared, so stopping after a pause and tapping again shows
     * resumeicon.
     */
    private fun toggleRecording() {
        binding?.imageView25?.setVisibility(View.VISIBLE)
        binding?.imageView245?.setVisibility(View.VISIBLE)

        val stopWatchRepo = viewModel.stopWatchRepo

        if (stopWatchRepo.isPaused.value == true) {

            // imageView245 is hidden at once and shown again 800 ms later, so it cannot be tapped
            // in that gap.
            binding?.imageView245?.setVisibility(View.GONE)

            if (isRunning) {
                binding?.imageView22?.setImageResource(R.drawable.pausetimer)
                binding?.imageView25?.setImageResource(R.drawable.afterlap)

                lifecycleScope.launch {
                    delay(800)
                    binding?.imageView245?.setVisibility(View.VISIBLE)
                }
            } else {
                if (isPaused) {
                    binding?.imageView22?.setImageResource(R.drawable.resumeicon)
                } else {
                    binding?.imageView22?.setImageResource(R.drawable.starttimer)
                }
                binding?.imageView25?.setImageResource(R.drawable.afterlap)

                lifecycleScope.launch {
                    delay(800)
                    binding?.imageView245?.setVisibility(View.VISIBLE)
                    binding?.imageView25?.setVisibility(View.GONE)
                }
            }


            // isRunning still holds the last reported state, so a running stopwatch is paused and
            // a stopped one is started.
            val intent = Intent(this@MainActivity3, MyStopwatchService::class.java)

            if (isRunning) {
                isPaused = true
                intent.putExtra("STOPWATCH_ACTION", "PAUSE_STOPWATCH")
            } else {
                isPaused = false
                viewModel.setRecording(true)
                intent.putExtra("STOPWATCH_ACTION", "START_STOPWATCH")
            }
            startService(intent)
            ContextCompat.startForegroundService(this@MainActivity3,intent)
        }



    }


    /**
     * The try covers receivers that were never registered. If the first unregister throws, the
     * second is skipped.
     */
    override fun onPause() {
        super.onPause()

        try {
            unregisterReceiver(statusReceiver)
            unregisterReceiver(timeReceiver)

        } catch (t: Exception) {
            t.printStackTrace()
        }


        val intent = Intent(this@MainActivity3, MyStopwatchService::class.java)
        // While the screen is paused, the service is told to move to the foreground. onStart and
        // onResume move it back to the background.
        intent.putExtra("STOPWATCH_ACTION", "MOVE_TO_FOREGROUND")
        startService(intent)


    }

    /**
     * Tells the service to leave the foreground and asks it for GET_STATUS, then registers both
     * receivers.
     */
    override fun onResume() {
        super.onResume()
        val backgroundIntent = Intent(this@MainActivity3, MyStopwatchService::class.java)
        backgroundIntent.putExtra("STOPWATCH_ACTION", "MOVE_TO_BACKGROUND")
        startService(backgroundIntent)
        val intent = Intent(this@MainActivity3, MyStopwatchService::class.java)
        intent.putExtra("STOPWATCH_ACTION", "GET_STATUS")
        startService(intent)

        try{
            // The filter built in each apply block is the this passed to registerReceiver.
            IntentFilter().apply {
                addAction("STOPWATCH_STATUS")
                statusReceiver = object : BroadcastReceiver() {
                    @SuppressLint("SetTextI18n")

                    override fun onReceive(context: Context?, intent: Intent?) {
                        // The !! throws if the intent is null, and the running flag is false when
                        // the extra is missing.
                        val isRunningBoolean = intent?.getBooleanExtra("IS_STOPWATCH_RUNNING", false)!!
                        isRunning = isRunningBoolean

                        val elapsedTime = intent.getIntExtra("TIME_ELAPSED", 0)

                        // Buttons are redrawn only while the repo is paused. Running shows
                        // pausetimer, with imageView245 back after 800 ms. A local pause shows
                        // resumeicon with imageView245 in place of imageView25. Anything else
                        // shows starttimer, with imageView25 back after 800 ms.
                        if (viewModel.stopWatchRepo.isPaused.value == true){
                            if(isRunning) {
                                binding?.imageView245?.setVisibility(View.GONE)
                            binding?.imageView22?.setImageResource(R.drawable.pausetimer)
                            binding?.imageView25?.setImageResource(R.drawable.afterlap)


                            lifecycleScope.launch {
                                delay(800)
                                binding?.imageView245?.setVisibility(View.VISIBLE)
                            }
                        } else {
                            if (isPaused) {
                                binding?.imageView245?.setVisibility(View.VISIBLE)
                                binding?.imageView25?.setVisibility(View.GONE)
                                binding?.imageView22?.setImageResource(R.drawable.resumeicon)
                                binding?.imageView25?.setImageResource(R.drawable.afterlap)
                            } else {
                                binding?.imageView245?.setVisibility(View.GONE)
                                binding?.imageView22?.setImageResource(R.drawable.starttimer)
                                binding?.imageView25?.setImageResource(R.drawable.afterlap)
                                lifecycleScope.launch {
                                    delay(800)
                                    binding?.imageView25?.setVisibility(View.VISIBLE)
                                }
                            }
                        }}

                        // The label is updated from TIME_ELAPSED on every status broadcast,
                        // whichever branch ran.
                        updateTime(this@MainActivity3,elapsedTime)
                    }
                }

                // The three-argument registerReceiver exists from API 26, so older versions use
                // the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    registerReceiver(statusReceiver, this, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    registerReceiver(statusReceiver, this)
                }
            }
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }


        try {
            IntentFilter().apply {
                addAction("STOPWATCH_TICK")
                timeReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        // Each tick carries the elapsed count in hundredths of a second, which
                        // updateTime formats.
                        val timeElapsed = intent?.getIntExtra("TIME_ELAPSED", 0)!!
                        updateTime(this@MainActivity3,timeElapsed)
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    registerReceiver(timeReceiver, this, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    registerReceiver(timeReceiver, this)
                }
            }
        } catch (e: Exception) {
            Log.i(logTag, "onResume: 343434 34434343  4433443 6354545  ${e.message}   ${e.cause}")
            e.printStackTrace()
        }
    }


    /**
     * Goes full screen and keeps the screen on. Screens at least 650 dp tall only get a black
     * navigation bar, while shorter ones hide the navigation bar and lay the window out beneath
     * it.
     */
    private fun applyImmersiveMode() {
        try {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            if (screenHeightDp() >= 650) {
                window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
            } else {
                try {
                    if (screenHeightDp() < 650) {
                        window?.decorView?.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_IMMERSIVE or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                    }
                } catch (_: Exception) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(logTag, "onViewBindingCreated: ${e.message}")
        }
    }

    /**
     * Holds the last raw count given to updateTime and is set back to INITIAL_VALUE by
     * resetStopwatch.
     */
    var elapsedTime = 0
    /**
     * Counts laps saved since the last reset, and the next lap's serial number is lapCount + 1.
     */
    var lapCount = 0

    /**
     * Sends MOVE_TO_BACKGROUND each time the screen starts, and onResume sends the same command
     * again.
     */
    override fun onStart() {
        super.onStart()

        try {
            val intent = Intent(this@MainActivity3, MyStopwatchService::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("STOPWATCH_ACTION", "MOVE_TO_BACKGROUND")
            startService(intent)
        } catch (t: Exception) {
        }
    }

    /**
     * Saves the time string as shown rather than a fresh count. lapCount rises only after
     * addLapFun in the coroutine, while the icons switch and imageView25 hides straight away.
     */
    private fun saveStopwatchLap(stringTime: String) {
        lifecycleScope.launch {
            // The lap row holds the shown time as both lap and total.
            val stopWatchLap =
                LapHelper(
                    serialNumber = lapCount + 1,
                    diff = stringTime,
                    total = stringTime
                )

            viewModel.stopWatchRepo.addLapFun(stopWatchLap)

            lapCount += 1
        }

        binding?.imageView25?.setVisibility(View.GONE)

        binding?.imageView22?.setImageResource(R.drawable.resumeicon)
        binding?.imageView25?.setImageResource(R.drawable.afterlap)


    }

    /**
     * Holds the last string from updateTime, which is empty after a reset. Both lap buttons save
     * this value.
     */
    var displayedTime = ""

    companion object {

        const val INITIAL_VALUE = 0

        // The elapsed time is counted in hundredths of a second.
        fun updateTime(activity: MainActivity3, timeStamp: Int) {

            activity.elapsedTime = timeStamp

            // Example: timeStamp 372545 gives totalSeconds 3725, so hours 1, minutes 2, seconds 5
            // and centiseconds 45, shown as 01:02:05:45. Hours are not wrapped at 24.
            val totalSeconds = timeStamp / 100
            val hours = totalSeconds / 3600
            val minutes = totalSeconds % 3600 / 60
            val seconds = totalSeconds % 60


            val centiseconds = timeStamp % 100
            val formattedTime = String.format(
                Locale.ENGLISH,
                "%02d:%02d:%02d:%02d",
                hours,
                minutes,
                seconds,
                centiseconds
            )

            // The formatted string is passed again as a pattern. It holds only digits and colons,
            // so it comes back unchanged.
            activity.binding?.stopwatchtime?.text = String.format(
                Locale.ENGLISH,
                formattedTime
            )

            activity.displayedTime = String.format(
                Locale.ENGLISH,
                formattedTime
            )

        }



        /**
         * Sets the default locale and updates the base context's resources, then runs
         * ChangeLangCoroutine on the IO dispatcher. Only the synchronous part is covered by the
         * catch.
         */
        fun setLanguage(context: MainActivity3, lang: String) {
            try {
                val locale = Locale(lang)
                Locale.setDefault(locale)
                val config = Configuration()
                config.locale = locale
                context.baseContext.getResources()
                    .updateConfiguration(config, context.baseContext.getResources().getDisplayMetrics())

                context.lifecycleScope.launch(Dispatchers.IO) {
                    ChangeLangCoroutine(context, lang).invoke(this)

                }


            } catch (e: java.lang.Exception) {
                Log.e("TAG", "changelang2: 221 ${e.message}")
            }
        }

    }

    /**
     * Clears the local count, lap number and shown time, resets the repo and the recording flag,
     * and restores the start icon before sending RESET. The label text is not changed here.
     */
    fun resetStopwatch() {
        lapCount = 0
        elapsedTime = INITIAL_VALUE
        displayedTime = ""

        viewModel.stopWatchRepo.resetFun()


        isPaused = false
        viewModel.setRecording(false)

        binding?.imageView22?.setImageResource(R.drawable.starttimer)
        binding?.imageView25?.setImageResource(R.drawable.afterlap)

        val intent = Intent(this@MainActivity3, MyStopwatchService::class.java)
        intent.putExtra("STOPWATCH_ACTION", "RESET")

        startService(intent)
    }

    /**
     * Adds the fullscreen flag in landscape and clears it in any other orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i("TAG", "onConfigurationChanged: 2333333333333  ${newConfig.orientation}")


        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

        } catch (e: java.lang.Exception) {
            Log.i(logTag, "onConfigurationChanged: 34345343")
        }


    }


}
