/*
 * Refreshes the alarm screen from a new alarm list. It fills the fragment's shared timeValues
 * through loadAlarms, switches between the list layout and the no-alarm text, and starts or stops
 * AlarmService on devices whose name contains one of three listed substrings. It then writes a
 * countdown to the nearest enabled alarm into nextAlarmText. The fragment's timeValues,
 * minimumTime and binding are the shared state. loadAlarms must finish before timeValues is read,
 * and findEarliestTime must run only after minimumTime has been seeded.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService
import app.extensions.cancelNotification
import app.extensions.getDeviceName
import app.extensions.isServiceRunning
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun checkAlarmCoroutine(
    fragment: SetAlarmFragment,
    alarms: List<AlarmHelper>?
) {
    coroutineScope {
        // Awaiting at once makes loadAlarms finish before the size check, so timeValues already
        // holds one entry for each enabled alarm it could read.
        async { loadAlarms(fragment, alarms) }.await()

        if (fragment.timeValues.size > 0) {
            fragment.activity?.let { context ->
                val deviceName: String? = context.getDeviceName()
                // A null device name skips the service handling, but the visibility change below
                // still happens.
                deviceName?.let {
                    if (it.contains("INFINIX") || it.contains("TECNO") || it.contains(
                            "HUAWEI NEM-L21"
                        )
                    ) {
                        // Both branches try the same start: on API 26 and above a failure is
                        // swallowed silently, and below it a failure is logged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                // A null activity and a service that is not running both count as
                                // not running. The start is then attempted, and with no activity
                                // the ?. skips it.
                                if (fragment.activity?.isServiceRunning(AlarmService::class.java) != true) {
                                    try {

                                        fragment.activity?.startService(
                                            Intent(
                                                fragment.activity,
                                                AlarmService::class.java
                                            )
                                        )
                                    } catch (e: Exception) {

                                    }


                                }
                            } catch (e: Exception) {


                            }

                        } else {
                            if (fragment.activity?.isServiceRunning(AlarmService::class.java) != true) {
                                try {
                                    fragment.activity?.startService(
                                        Intent(
                                            fragment.activity,
                                            AlarmService::class.java
                                        )
                                    )
                                } catch (e: Exception) {
                                    Log.e(fragment.logTag, "checkalarm: 43443  ")
                                }


                            }

                        }
                    }
                }


            }



            fragment.binding.contentContainer?.visibility = View.VISIBLE
            fragment.binding.noAlarmLayout?.visibility = View.GONE

        } else {

            // With no enabled alarm the countdown text becomes the no-alarm string, and the layout
            // visibility is left as it was.
            fragment.binding.nextAlarmText?.text = fragment.resources.getString(R.string.no_alarm_found)
            fragment.activity?.let { context ->
                val deviceName: String? = context.getDeviceName()
                deviceName?.let {
                    if (it.contains("INFINIX") || it.contains("TECNO") || it.contains(
                            "HUAWEI NEM-L21"
                        )
                    ) {
                        // On the listed devices, the notification with id 2223 is cancelled and
                        // AlarmService is stopped, since no enabled alarm remains.
                        fragment.activity?.let { it1 -> it1.cancelNotification(2223) }
                        val serviceIntent = Intent(fragment.activity, AlarmService::class.java)
                        fragment.activity?.stopService(serviceIntent)

                    }
                }


            }


        }


        // Kotlin's min() throws on an empty collection, so the countdown step runs only when there
        // is at least one value.
        if (fragment.timeValues.size <= 0) return@coroutineScope

        // min() on strings compares text, not numbers. For ["90", "120"] it picks "120", and
        // findEarliestTime then walks the list numerically and lowers it to "90".
        fragment.minimumTime = fragment.timeValues.min()
        async { findEarliestTime(fragment) }.await()

        // The value is read as a count of minutes: 60 or more is split into hours, and anything
        // below stays in minutes.
        if (fragment.minimumTime.isNotEmpty()) {
            val value = fragment.minimumTime.toLong()
            Log.e(fragment.logTag, "checkalarm: 64545454554  $value  ")

            if (value >= 60) {
                val minute = 60
                val hour = (value / minute)
                // Up to and including 24 hours, the text shows hours and minutes. 135 gives hour
                // 2, min 15 and "2 Hours 15 Minutes", while 60 gives "1 Hour".
                if (hour <= 24) {
                    val min = value.minus(60 * hour)

                    val o = if (hour.toString() == "1") {
                        "Hour"
                    } else {
                        "Hours"
                    }

                    Log.e(
                        fragment.logTag,
                        "checkalarm: 450009009  hour more than 24   ${fragment.binding.nextAlarmText.text}  $hour   $o  $min",
                    )
                    if (min > 0) {
                        fragment.binding.nextAlarmText.text = "$hour $o" + " " + "$min Minutes"
                    } else
                        fragment.binding.nextAlarmText.text = "$hour $o"

                } else {
                    // Beyond 24 hours, days is the whole hours divided by 24, min holds the
                    // leftover hours and min2 the leftover minutes. 1530 gives hour 25, days 1,
                    // min 1, min2 30 and "after 1 days &  1 Hr & 30 Min ".
                    val days = hour / 24
                    val min = hour % 24
                    val min2 = (value.minus(60 * (value / 60)))
                    Log.e(
                        fragment.logTag,
                        "checkalarm: 450009009  hour less than 24 555 $hour  $days  $min   $min2 "
                    )
                    if (min > 0) {
                        if (min2 > 0)
                            fragment.binding.nextAlarmText?.text =
                                "after $days days & " + " $min Hr" + " & $min2 Min "
                        else
                            fragment.binding.nextAlarmText?.text =
                                "after $days days & " + " $min Hours  "
                    } else
                        fragment.binding.nextAlarmText?.text =
                            "after $days days    "
                }
            } else {

                Log.e(fragment.logTag, "checkalarm: 45455576556  ")
                Log.e(fragment.logTag, "checkalarm: 450009009  mins less than 60")
                val minute = 60
                // value is below 60 here, so min equals value. 45 gives "45 Minutes", and 0 falls
                // to the else branch and prints "0 Seconds".
                val min = value.minus(minute * (value / minute))
                val currentText = fragment.binding.nextAlarmText.text
                Log.e(fragment.logTag, "checkalarm: 64545454554 2  $min ")
                // The text is left alone when it already reads "$min Minutes".
                if (currentText != "$min Minutes") {
                    if (min > 0) {
                        fragment.binding.nextAlarmText.text =
                            "$min Minutes"
                    } else {

                        fragment.binding.nextAlarmText.text =
                            "${min % minute} Seconds"
                    }
                }
            }
        }
    }
}
