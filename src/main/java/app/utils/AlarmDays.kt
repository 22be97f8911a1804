package app.utils

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import java.util.Calendar

/**
 * Time of day and alarm days. An alarm's days are a weekday bit mask, bit 0 for Monday through bit
 * 6 for Sunday (see scheduleRepeatingAlarm).
 */
object AlarmDays {
    /** Seconds since midnight now, the unit formatClockTime takes. */
    @JvmStatic
    fun currentDaySeconds(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND)
    }

    /** The days a new alarm gets: those of a default AlarmHelper. */
    @JvmStatic
    fun defaultDays(): Int = AlarmHelper().days
}
