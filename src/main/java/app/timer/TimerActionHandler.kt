/*
 * Acts as one callback whose mode fixes its job: mode 0 requests the timer screen's native ad for
 * an Activity argument, and any other mode starts a countdown when given true. Ad requests go
 * through the shared ad view model, which keeps the loader and a loaded flag so later calls skip
 * the request. Starting reads the picker, switches the fragment to its running layout, starts
 * MyTimerService if it is not running and then resumes the fragment's countdown.
 */
package app.timer

import app.ads2.TimerNativeCallback
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import app.extensions.isNetworkConnected
import app.extensions.isServiceRunning
import app.extensions.runIfActivityAvailable
import app.extensions.showToast
import app.extensions.startTimerService
import kotlinx.coroutines.launch
import nativead.NativeAdLoader

internal class TimerActionHandler(
    private val fragment: TimerFragment,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            // An argument of the wrong type for the mode throws ClassCastException at these casts.
            0 -> loadNative(arg as Activity)
            else -> handleConfirm(arg as Boolean)
        }
    }

    private fun loadNative(activity: Activity) {
        // A request is made only while isBillingAvailable is false and the device has a network;
        // otherwise the loading shimmer is hidden at once.
        if (
            !fragment.stateViewModel.isBillingAvailable() &&
            activity.isNetworkConnected()
        ) {
            val adsManager = fragment.analyticsViewModel.adViewModel
            if (!adsManager.timerNativeLoaded) {
                val homeNativeadConfig = adsManager.remoteAdSettings?.homeNativeadConfig
                if (homeNativeadConfig != null && homeNativeadConfig.show == true) {
                    // The show flag gates the request
                    homeNativeadConfig.show
                    Log.e("TAG", "loadAds: loadTimerNative Ad Call ")
                    // The stored activity must exist and no loader may be attached yet; together
                    // with timerNativeLoaded, this keeps repeated calls from starting a second
                    // request.
                    if (adsManager.activity != null && adsManager.timerNativeLoader == null) {
                        val loader = NativeAdLoader()
                        adsManager.timerNativeLoader = loader
                        // The flag is set before load runs, so it marks a request as started, not
                        // an ad as received.
                        adsManager.timerNativeLoaded = true
                        // context and activity are unwrapped with !!, so a null value there throws
                        // NullPointerException.
                        val adUnitId = adsManager.context!!.resources.getString(R.string.homenative)
                        loader.adUnitId = adUnitId
                        loader.listener = TimerNativeCallback(adsManager)
                        loader.load(adsManager.activity!!, "timer")
                    }
                }
            }
        } else {
            fragment.binding?.shimmerLayout?.setVisibility(View.GONE)
        }
    }

    /**
     * Does nothing unless currentlySelected is true and the fragment is in its first-launch state,
     * which TimerCountdownTicker sets back to true.
     */
    private fun handleConfirm(currentlySelected: Boolean) {
        if (!currentlySelected) {
            return
        }

        if (fragment.isFirstLaunch) {
            val hour = fragment.binding?.timePicker?.currentlySelectedTimeHour
            val minute = fragment.binding?.timePicker?.currentlySelectedTimeMinutes
            val second = fragment.binding?.timePicker?.currentlySelectedTimeSeconds
            fragment.binding?.nextAlarm?.setText(fragment.getString(R.string.calculating))
            // If any picker field is null or empty, the method stops here and leaves the
            // calculating text on screen.
            if (!minute.isNullOrEmpty() && !hour.isNullOrEmpty() && !second.isNullOrEmpty()) {
                // Example: 1 hr 2 min 3 sec gives 3,600,000 + 120,000 + 3,000 = 3,723,000 ms;
                // toInt throws NumberFormatException on text that isn't a number.
                val minutesToMilliseconds = minute.toInt() * 60 * 1000
                val hoursToMilliseconds = hour.toInt() * 60 * 60 * 1000
                val secondsToMilliseconds = second.toInt() * 1000
                val totalDuration =
                    minutesToMilliseconds + hoursToMilliseconds + secondsToMilliseconds
                // The value is stored before the zero check, so a rejected zero still overwrites
                // the fragment's totalDuration, while isFirstLaunch stays true.
                fragment.totalDuration = totalDuration.toFloat()
                if (totalDuration <= 0) {
                    fragment.requireActivity().showToast("Please Select Time")
                    return
                }

                fragment.skipNextTick = false
                fragment.isFirstLaunch = false
                fragment.binding?.progressbar?.setClockwise1(false)
                fragment.currentTime = fragment.totalDuration
                fragment.binding?.progressbar?.updateProgressColor(fragment.resources.getColor(R.color.progressnewcolor))
                fragment.binding?.progressbar?.updateProgressBackgroundColor(fragment.resources.getColor(R.color.skyblue))
                fragment.binding?.progressbar?.updateTimergradientColors(
                    fragment.resources.getColor(R.color.color31),
                    fragment.resources.getColor(R.color.color32)
                )
                fragment.binding?.timePicker?.setVisibility(View.GONE)
                fragment.binding?.progressbar?.setVisibility(View.VISIBLE)
                fragment.binding?.stateIconId?.setEnabled(false)
                fragment.binding?.stateIconId?.setVisibility(View.VISIBLE)
                fragment.binding?.linearLayout9?.setVisibility(View.VISIBLE)
                fragment.binding?.pause?.setVisibility(View.VISIBLE)
                fragment.binding?.start?.setVisibility(View.GONE)
                fragment.binding?.stateIconId2?.setVisibility(View.GONE)
                fragment.binding?.timefortimer?.setVisibility(View.VISIBLE)
                fragment.binding?.nextAlarmView?.setVisibility(View.VISIBLE)
                fragment.binding?.stateIconId?.setImageResource(R.drawable.pausetimer)
                fragment.binding?.pause?.setText(fragment.resources.getString(R.string.pause))
                // The service is started only when it isn't already running; the on-screen
                // countdown then resumes from the same duration on the fragment's lifecycle scope.
                if (!fragment.requireActivity().isServiceRunning(MyTimerService::class.java)) {
                    fragment.runIfActivityAvailable {
                        it.startTimerService("start", totalDuration)
                    }
                }
                fragment.lifecycleScope.launch {
                    fragment.resumeFrom(totalDuration)
                }
            }
        }
    }
}
