/*
 * Handles the result of a multi-permission request for the timer screen. When every permission is
 * granted and fragment.isFirstLaunch is true, it turns the picker's hour, minute and second
 * strings into milliseconds. It then swaps the picker for the progress ring, starts MyTimerService
 * if none is running and launches countdownFrom in the fragment's lifecycle scope. isFirstLaunch
 * is cleared before that coroutine starts and set back by countdownFrom after its delay, so it
 * gates repeat starts. Separately, when any permission is permanently denied, a dialog offers a
 * button that calls openSettings.
 */
package app.timer

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.extensions.isServiceRunning
import app.extensions.openSettings
import app.extensions.runIfActivityAvailable
import app.extensions.setOnClickWithView
import app.extensions.showToast
import app.extensions.startTimerService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads and changes the given fragment's binding, view model and flags directly from each
 * callback.
 */
class TimerPermissionListener(val fragment: TimerFragment) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        // Continues the request at once, without showing any rationale of its own.
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        report?.let {
            val allGranted = it.areAllPermissionsGranted()
            // When permissions are granted but isFirstLaunch is false, this whole block is skipped
            // and no timer starts.
            if (allGranted && fragment.isFirstLaunch) {
                val hoursStr = fragment.binding?.timePicker?.currentlySelectedTimeHour
                val minutesStr = fragment.binding?.timePicker?.currentlySelectedTimeMinutes
                val secondsStr = fragment.binding?.timePicker?.currentlySelectedTimeSeconds
                // Set before the picker values are checked, so if any of the three strings is null
                // or empty this placeholder stays on screen.
                fragment.binding?.nextAlarm?.setText(fragment.getString(R.string.calculating))
                if (!minutesStr.isNullOrEmpty() && !hoursStr.isNullOrEmpty() && !secondsStr.isNullOrEmpty()) {
                    // toInt throws on non-numeric text. Example: 1 h, 2 min and 5 s give 120,000 +
                    // 3,600,000 + 5,000 = 3,725,000 ms.
                    val totalMillis =
                        (minutesStr.toInt() * 60 * 1000) +
                        (hoursStr.toInt() * 60 * 60 * 1000) +
                        (secondsStr.toInt() * 1000)
                    fragment.totalDuration = totalMillis.toFloat()
                    // A zero total shows a toast instead of starting, and the button stays a Start.
                    if (fragment.totalDuration.toFloat() > 0.0f) {
                        fragment.skipNextTick = false
                        // Cleared here, before the countdown coroutine runs; countdownFrom sets it
                        // back to true after its 500 ms delay.
                        fragment.isFirstLaunch = false
                        fragment.binding?.progressbar?.setClockwise1(false)
                        // The progress state starts from the full duration.
                        fragment.currentTime = fragment.totalDuration
                        fragment.binding?.progressbar?.updateProgressColor(fragment.resources.getColor(R.color.progressnewcolor))
                        fragment.binding?.progressbar?.updateProgressBackgroundColor(fragment.resources.getColor(R.color.skyblue))
                        fragment.binding?.progressbar?.updateTimergradientColors(
                            fragment.resources.getColor(R.color.color31),
                            fragment.resources.getColor(R.color.color32)
                        )
                        fragment.binding?.timePicker?.setVisibility(View.GONE)
                        fragment.binding?.progressbar?.setVisibility(View.VISIBLE)
                        // Disabled here; countdownFrom enables it again as its first steps.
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
                        // A start command is sent only when no MyTimerService is running, so an
                        // already running service gets no new duration from here.
                        if (!fragment.requireActivity().isServiceRunning(MyTimerService::class.java)) {
                            fragment.runIfActivityAvailable {
                                fragment.lifecycleScope.launch(Dispatchers.Main) {
                                    fragment.requireContext().startTimerService("start", totalMillis)
                                }
                            }
                        }
                        fragment.lifecycleScope.launch {
                            // Runs in its own coroutine in the fragment's lifecycle scope,
                            // separate from the service-start coroutine above.
                            fragment.countdownFrom(totalMillis)
                        }
                    } else {
                        fragment.timerViewModel.setActive(false)
                        fragment.requireActivity().showToast("Please Select Time")
                    }
                }
            }
            // Checked on every report, independently of the grant branch above, so it can run
            // whether or not a timer was started.
            if (it.isAnyPermissionPermanentlyDenied) {
                // Declared before the dialog exists so both click handlers can capture it. It is
                // assigned before show is called, so any click dismisses the shown dialog.
                var dialog: Dialog? = null
                val alertDialogBuilder = AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog)
                val dialogView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.permissiondialog, null)
                alertDialogBuilder.setView(dialogView)
                val settingsButton = dialogView.findViewById<TextView>(R.id.textView15)
                val cancelButton = dialogView.findViewById<TextView>(R.id.textView16)

                settingsButton?.setOnClickWithView {
                    dialog?.dismiss()
                    // Dismisses the dialog first, then calls openSettings on the activity.
                    fragment.requireActivity().openSettings()
                }
                cancelButton?.setOnClickWithView {
                    dialog?.dismiss()
                }
                val createdDialog: Dialog = alertDialogBuilder.create()
                dialog = createdDialog
                createdDialog.show()
            }
        }
    }
}
