/*
 * Takes a duration in milliseconds and writes two texts into the fragment's views: the wall-clock
 * end time on a 12-hour clock, and a short duration text. It records both, plus the duration, in
 * the view model's stopWatchRepo. It then suspends for 500 ms before unlocking textView18 and
 * imageView21 and setting isFirstLaunch back to true.
 */
package app.timer

import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.delay

// Shows the end time and the remaining duration, then re-enables the controls after a short pause.
suspend fun TimerFragment.countdownFrom(initialTime: Int) {
    binding?.textView18?.setVisibility(View.VISIBLE)
    binding?.imageView21?.setVisibility(View.VISIBLE)
    // These two stay disabled for the whole 500 ms delay below and are only enabled again after
    // it.
    binding?.textView18?.setEnabled(false)
    binding?.imageView21?.setEnabled(false)
    binding?.stateIconId?.setEnabled(true)
    binding?.linearLayout9?.setVisibility(View.VISIBLE)
    val startTime = System.currentTimeMillis()
    var timeRemaining = initialTime
    if (timeRemaining > 0) {
        // The end time is now plus the duration, formatted as hh:mm:ss with no AM/PM marker. This
        // whole block is skipped for a zero or negative duration.
        val formatter = SimpleDateFormat("hh:mm:ss").format(Date(startTime + timeRemaining))
        binding?.timefortimer?.setText(formatter)
        timerViewModel.stopWatchRepo.timeForTimer = formatter
        var minutes = timeRemaining / 60000
        var seconds = (timeRemaining / 1000) % 60
        var hours = 0
        // Example: 3,725,000 ms gives 62 minutes and 5 seconds, which splits into 1 hr 2 min, so
        // the text is "1 hr 2 min 5 sec". Any part that is zero is left out.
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
                // Under one minute only seconds are shown, and anything from 1 to 999 ms shows "0
                // sec".
                val totalSeconds = (timeRemaining / 1000).toFloat()
                setText("${totalSeconds.toInt()} sec")
            }
        }
    }
    // Stored even when the duration is not positive and no text was written.
    timerViewModel.stopWatchRepo.timerDuration = timeRemaining.toFloat()
    delay(500L)
    binding?.textView18?.setEnabled(true)
    binding?.imageView21?.setEnabled(true)
    // The permission listener only starts a timer while isFirstLaunch is true, so this re-arms
    // that check.
    isFirstLaunch = true
}
