/*
 * Updates the timer screen once for a given number of milliseconds left, and fits where a suspend
 * (CoroutineScope) -> Unit is expected, ignoring the scope. It shows the end time and a readable
 * remaining time, and saves the end time and the raw duration in timerViewModel.stopWatchRepo.
 * After half a second it re-enables two controls and sets isFirstLaunch back to true.
 */
package app.timer

import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date

internal class TimerCountdownTicker(
    private val fragment: TimerFragment,
    private val remainingMillis: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tick()

    suspend fun tick() {
        fragment.binding?.textView18?.setVisibility(View.VISIBLE)
        fragment.binding?.imageView21?.setVisibility(View.VISIBLE)
        fragment.binding?.textView18?.setEnabled(false)
        fragment.binding?.imageView21?.setEnabled(false)
        fragment.binding?.stateIconId?.setEnabled(true)
        fragment.binding?.linearLayout9?.setVisibility(View.VISIBLE)

        val currentTime = System.currentTimeMillis()
        // With zero or negative millis both texts stay as they were, but timerDuration below is
        // still written.
        if (remainingMillis > 0) {
            val futureTimeMillis = currentTime + remainingMillis
            // hh is a 12-hour field with no AM/PM marker and uses the default time zone, so an end
            // at 14:05:09 shows as 02:05:09.
            val dateFormat = SimpleDateFormat("hh:mm:ss")
            val futureTimeString = dateFormat.format(Date(futureTimeMillis))
            fragment.binding?.timefortimer?.setText(futureTimeString)
            fragment.timerViewModel.stopWatchRepo.timeForTimer = futureTimeString

            // Example: 3,725,000 ms gives 62 minutes and 5 seconds, so hours becomes 1 and minutes
            // past the hour 2, printing 1 hr 2 min 5 sec.
            val remainingMinutes = remainingMillis / (60 * 1000)
            val remainingSeconds = remainingMillis / 1000 % 60
            var remainingHours = 0

            // Below 60 minutes the division would give 0 anyway, so hours is 0 either way.
            if (remainingMinutes > 59) {
                remainingHours = remainingMinutes / 60
            }

            val remainingMinutesExcludingHours = remainingMinutes % 60

            when {
                remainingHours > 0 -> {
                    when {
                        remainingMinutesExcludingHours > 0 -> {
                            when {
                                remainingSeconds > 0 -> {
                                    fragment.binding?.nextAlarm?.setText(
                                        "$remainingHours hr $remainingMinutesExcludingHours min $remainingSeconds sec"
                                    )
                                }

                                else -> {
                                    fragment.binding?.nextAlarm?.setText(
                                        "$remainingHours hr $remainingMinutesExcludingHours min"
                                    )
                                }
                            }
                        }

                        else -> {
                            // Whole hours with no leftover minutes, such as 3,600,000 ms, print 1
                            // hr, with the seconds appended when they are non-zero.
                            when {
                                remainingSeconds > 0 -> {
                                    fragment.binding?.nextAlarm?.setText(
                                        "$remainingHours hr $remainingSeconds sec"
                                    )
                                }

                                else -> {
                                    fragment.binding?.nextAlarm?.setText("$remainingHours hr")
                                }
                            }
                        }
                    }
                }

                // Hours is 0 here, so both minute values are equal; 150,000 ms prints 2 min 30
                // sec.
                remainingMinutes > 0 -> {
                    when {
                        remainingSeconds > 0 -> {
                            fragment.binding?.nextAlarm?.setText(
                                "$remainingMinutesExcludingHours min $remainingSeconds sec"
                            )
                        }

                        else -> {
                            fragment.binding?.nextAlarm?.setText("$remainingMinutes min")
                        }
                    }
                }

                else -> {
                    // Under one minute the seconds left come from remainingMillis.
                    val totalSeconds = (remainingMillis / 1000).toFloat()
                    // Seconds are truncated, so 45,800 ms shows 45 sec and anything under 1,000 ms
                    // shows 0 sec.
                    fragment.binding?.nextAlarm?.setText("${totalSeconds.toInt()} sec")
                }
            }
        }

        fragment.timerViewModel.stopWatchRepo.timerDuration = remainingMillis.toFloat()
        // The two controls disabled at the start stay disabled through this delay, and setting
        // isFirstLaunch afterwards lets TimerActionHandler accept a new start.
        delay(500L)
        fragment.binding?.textView18?.setEnabled(true)
        fragment.binding?.imageView21?.setEnabled(true)
        fragment.isFirstLaunch = true
    }
}
