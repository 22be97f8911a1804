/*
 * Takes a duration in milliseconds and writes the end time, formatted hh:mm:ss without AM/PM, and
 * a short "hr/min/sec" text into the fragment's views. It stores both texts and the duration in
 * stopWatchRepo. It then waits 500 ms before re-enabling textView18 and imageView21 and setting
 * isFirstLaunch to true.
 */
package app.timer

import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.delay

// Shows the end time and the remaining duration, then re-enables the controls after a short pause.
suspend fun TimerFragment.resumeFrom(initialTime: Int) {
    binding?.textView18?.setVisibility(View.VISIBLE)
    binding?.imageView21?.setVisibility(View.VISIBLE)
    // These two are locked for the half-second delay below and unlocked only after it.
    binding?.textView18?.setEnabled(false)
    binding?.imageView21?.setEnabled(false)
    binding?.stateIconId?.setEnabled(true)
    binding?.linearLayout9?.setVisibility(View.VISIBLE)
    val startTime = System.currentTimeMillis()
    var timeRemaining = initialTime
    if (timeRemaining > 0) {
        // Skipped entirely for a zero or negative duration, so whatever texts were showing stay on
        // screen.
        val formatter = SimpleDateFormat("hh:mm:ss").format(Date(startTime + timeRemaining))
        binding?.timefortimer?.setText(formatter)
        timerViewModel.stopWatchRepo.timeForTimer = formatter
        var minutes = timeRemaining / 60000
        var seconds = (timeRemaining / 1000) % 60
        var hours = 0
        // Example: 7,200,000 ms gives 120 minutes and 0 seconds, so hours is 2 and minutes is 0,
        // and the text is "2 hr".
        if (minutes > 59) {
            hours = minutes / 60
            minutes %= 60
        }
        binding?.nextAlarm?.run {
            if (hours > 0) {
                if (minutes > 0) {
                    if (seconds > 0) {
                        setText("$hours hr $minutes min $seconds sec")
                    } else {
                        setText("$hours hr $minutes min")
                    }
                } else if (seconds > 0) {
                    setText("$hours hr $seconds sec")
                } else {
                    setText("$hours hr")
                }
            } else if (minutes > 0) {
                if (seconds > 0) {
                    setText("$minutes min $seconds sec")
                } else {
                    setText("$minutes min")
                }
            } else {
                // Example: 45,500 ms shows "45 sec", because integer division drops the leftover
                // 500 ms.
                val totalSeconds = (timeRemaining / 1000).toFloat()
                setText("${totalSeconds.toInt()} sec")
            }
        }
    }
    // Written whether or not the texts above were updated.
    timerViewModel.stopWatchRepo.timerDuration = timeRemaining.toFloat()
    delay(500L)
    binding?.textView18?.setEnabled(true)
    binding?.imageView21?.setEnabled(true)
    // Re-arms the isFirstLaunch check that the permission listener needs before it starts a timer.
    isFirstLaunch = true
}
