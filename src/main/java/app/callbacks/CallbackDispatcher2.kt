/*
 * Routes many unrelated screen callbacks through one function object: each instance pairs a target
 * with an integer kind, and invoke casts the target to the type that kind expects and runs that
 * screen's step. The argument to invoke is read as a Boolean flag for some kinds, as a weather
 * response for the fallback kind, and ignored by the rest. The dispatcher keeps no state of its
 * own beyond the two constructor values, so each instance must be built with a kind that matches
 * its target's type.
 */
package app.callbacks

import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.di.BindingActivity
import app.extensions.ViewActionHandler
import app.extensions.runIfActivityAvailable
import app.extensions.setOnClickWithView
import app.extensions.showToast
import app.home.callbacks.ClickActionHandler
import app.cydavio.KeyListener
import app.weather.WeatherResponse
import androidx.appcompat.app.AlertDialog
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.GestureListener
import alarm.coroutines.TimeHomeActionHandler
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThirdDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchLandscapeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.OverlayCydaVioScreen
import kotlin.jvm.internal.Ref
import java.util.Locale
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers

/**
 * Both fields are fixed at construction; a target whose type does not match the branch chosen by
 * kind makes invoke throw a ClassCastException.
 */
class CallbackDispatcher2(
    @JvmField
    val target: Any,
    @JvmField
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * For kinds 0, 2, 5 and 9, p1 must be a non-null Boolean, because the unchecked cast throws on
     * null or any other type; a false value makes those branches do nothing.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> if (p1 as Boolean) {
                (target as MainActivity).run {
                    // The returned Deferred is not kept or awaited, so the work runs on the IO
                    // dispatcher detached from this call and any result it produces is dropped.
                    CoroutineScope(Dispatchers.IO).async(block = WallpaperClearCoroutine(this))
                }
            }
            1 -> {
                (target as MainActivity3).run {
                    // A lap is recorded only while the stopwatch is running and a time is already
                    // displayed; otherwise the tap does nothing.
                    if (isRunning) {
                        if (displayedTime.isNotEmpty()) {
                            // Despite its name, lapCount holds the elapsedTime of the previous
                            // lap, so zero marks that no lap has been taken yet.
                            if (lapCount == 0) {
                                viewModel.addLap(LapHelper(1,displayedTime,displayedTime))
                                // Insert the initial lap with the displayed time
                                lapCount = elapsedTime

                            }else {
                                // The elapsed value is treated as hundredths: for a difference of
                                // 372550, totalMillis is 3725, giving hours 1, minutes (125 / 60)
                                // 2, seconds 5 and a last field of 50, formatted as "01:02:05:50".
                                val currentTime = elapsedTime - lapCount
                                val totalMillis = currentTime / 100
                                val hours = (totalMillis / 3600)
                                val minutes = (totalMillis % 3600) / 60
                                val seconds = (totalMillis % 60)
                                val milliseconds = (currentTime % 100)
                                val formattedTime = String.format(Locale.ENGLISH, "%02d:%02d:%02d:%02d", hours, minutes, seconds, milliseconds)
                                viewModel.addLap(LapHelper(1,formattedTime,displayedTime))
                                // Storing the current elapsedTime makes the next lap measure only
                                // the time since this one.
                                lapCount = elapsedTime
                            }
                        }
                    }
                }
            }
            2 -> {
                (target as HomeFragment).run {
                    if (p1 as Boolean) {

                        // A missing stored value fails the !! and a non-numeric one fails toInt;
                        // either exception is swallowed, which also skips the weather request
                        // below.
                        try {
                            val temIndx = SharedHelper.getString(requireContext(),"selectedTemp")
                            // The stored index selects the page without animation and the subtitle
                            // shows it one-based, so a stored "4" opens page 4 and shows "5/20".
                            binding.viewPager?.setCurrentItem(temIndx!!.toInt(),false)
                            binding.subtitleText?.setText("${temIndx!!.toInt() +1}/20")
                            templateAdapter.notifyDataSetChanged()
                            val viewModel = alarmViewModel
                            viewModel.getWeather(requireActivity() as BindingActivity<*>)

                        } catch (e: Exception) {
                        }

                    }

                }
            }
            3 -> {
                (target as NewHomeFragment).run {
                    if (requireActivity().intent.hasExtra("yesClickStopWatch")) {
                        Log.e("ActivityName", "initobserver: 56766566565  ", )
                        viewPager?.setCurrentItem(2)
                    }
                }
            }
            4 -> {
                (target as CydaVioFragment).run {
                    analyticsViewModel.logEvent("CydaVio_Shown","CydaVioFragment")
                    val window: Window? = activity?.window
                    // Keeps the display awake for as long as this window shows the fragment.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // A failure anywhere in this block skips the overlay click handler and the
                    // TextToSpeech creation that follow it, but the listener wiring after the
                    // block still runs.
                    try {
                        if (SharedHelper.getString(requireContext(),"nightclockoverlay") == "") {
                            binding?.cydaVioOverlay?.visibility = View.VISIBLE
                        } else {
                            binding?.cydaVioOverlay?.visibility = View.GONE
                        }
                        binding?.cydaVioOverlay?.setOnClickWithView(ViewActionHandler(this, 2))

                        tts = TextToSpeech(requireActivity(),TtsInitListener())
                    } catch (e: Exception) { }
                    binding?.titleText?.setOnClickWithView { ClickActionHandler(1, this)(it) }
                    binding?.backArrow?.setOnClickWithView(ScreenActionHandler(this, 3))
                    binding?.childViewContainer?.setOnTouchListener(this@run)
                    binding?.landscapeIcon?.setOnClickWithView(ImageTapListener(this, 4))

                    // The root view is made focusable in touch mode and given focus before the key
                    // listener is attached, so that key events are delivered to it.
                    binding?.rootView!!.setFocusableInTouchMode(true)
                    binding?.rootView!!.requestFocus()

                    binding?.rootView!!.setOnKeyListener(KeyListener(this))
                    runIfActivityAvailable(ClockActionHandler(this, 4))

                    try {
                        // Any failure while building the detector is swallowed, leaving
                        // gestureDetector at whatever value it held before.
                        gestureDetector = GestureDetector(context, GestureListener(this))
                    } catch (e: Exception) { }
                }
            }
            5 -> {
                (target as SetAlarmFragment).run {
                    if(p1 as Boolean) {
                        // Hides the native ad, its shimmer placeholder and the container together,
                        // and stops the shimmer animation so it does not keep running while
                        // hidden.
                        binding.nativeAdView.visibility = View.GONE
                        binding.shimmerLayout.visibility = View.GONE
                        binding.shimmerLayout.stopShimmer()
                        binding.adContainer.visibility = View.GONE
                    }
                }
            }
            6 -> {
                (target as StopWatchFragment).run {
                    // The view model is reset first and its running flag is cleared along with the
                    // local flag, so the fragment and the view model agree that the stopwatch is
                    // stopped.
                    stopWatchViewModel.reset()
                    running = false
                    // Submitting an empty list and then forcing a refresh clears any laps still
                    // shown.
                    lapAdapter.submitList(mutableListOf())
                    lapAdapter.notifyDataSetChanged()
                    binding?.recyclerView?.visibility = View.GONE // Hide the lap RecyclerView
                    binding?.returnitem?.visibility = View.GONE // Hide the stop button
                    stopWatchViewModel.setRunning(false)
                    binding?.imageView23?.visibility = View.GONE
                    binding?.resetText?.visibility = View.GONE
                    binding?.imageView22?.visibility = View.VISIBLE
                    binding?.imageView22?.visibility = View.VISIBLE
                    binding?.imageView2400?.visibility = View.VISIBLE
                    binding?.imageView2400?.setImageResource(R.drawable.beforelapflag)
                    binding?.textView21?.visibility = View.VISIBLE
                    binding?.lapduration?.visibility = View.VISIBLE
                    binding?.textView211?.visibility = View.GONE
                }
            }
            7 -> {
                (target as StopWatchLandscapeFragment).run {
                    binding?.imageView22?.setImageResource(R.drawable.starttimer)
                    binding?.imageView245?.visibility = View.GONE
                    // The paused flag is cleared before resetStopwatch runs.
                    isPaused = false
                    resetStopwatch()
                }
            }
            8 -> {
                (target as AddAlarmFragment).run {
                    // A days value of zero is rejected before the label is checked, so only one
                    // toast appears per tap.
                    if (defaultAlarm.days == 0) {
                        requireActivity().showToast("Please Select At Least 1 Day")
                    } else if (binding?.inputEditText?.text.toString().isEmpty()) {
                        requireActivity().showToast("Label Name is Required")
                    } else {
                    }
                }

            }
            9 -> {
                (target as TimeHomeFragment).run {
                    if (p1 as Boolean) {
                        // Runs the time-home handler only when the flag is true and the fragment's
                        // activity is available.
                        runIfActivityAvailable { TimeHomeActionHandler(this, 1)(it) }
                    }
                }
            }
            // Requires timerManager to be non-null, since the !! throws otherwise.
            10 -> {
                (target as TimerFragment).run {
                    // Unregister this fragment from the event bus; unregistering something never
                    // registered only logs a warning.
                    timerManager!!.unregister(this)
                }

            }
            // The dialog is held in a mutable reference cell; it is dismissed only if one has been
            // stored, and a null element is skipped.
            11 -> {
                (target as Ref.ObjectRef<*>).run {
                    (element as AlertDialog?)?.dismiss()
                }
            }
            else -> {
                (target as OverlayCydaVioScreen).run {
                    // A null weather response leaves the current clock view unchanged.
                    val weather = p1 as WeatherResponse?
                    if (weather != null) {
                        try {
                            val view = currentView
                            if (view != null) {
                                // The selected template number picks the clock class, so 2 updates
                                // a ThirdDigitalNightClockm; null settings or a number outside 0
                                // to 3 update nothing.
                                when(settings?.selectedTem){
                                    // If the current view is not of the class the template number
                                    // expects, the cast throws and the catch below swallows it, so
                                    // that update is skipped.
                                    0-> (view as FirstDigitalNightClockm).setWeathers(weather)
                                    1-> (view as SecondDigitalNightClockm).setWeathers(weather)
                                    2-> (view as ThirdDigitalNightClockm).setWeathers(weather)
                                    3-> (view as FourthDigitalNightClockm).setWeathers(weather)
                                }
                            }
                        } catch (e: Exception) { }
                    }
                }
            }
        }
        return Unit
    }
}
