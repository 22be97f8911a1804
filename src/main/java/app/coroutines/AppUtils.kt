package app.coroutines

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Current time and date as the clock faces show them.
 */
class AppUtils {
    /**
     * Every function reads the clock anew through Calendar.getInstance in the default time zone
     * and formats with English names, so two calls in sequence, such as getHour12 then getMinute,
     * can straddle a minute boundary, while getTime12 takes both from one reading.
     */
    companion object {

        @JvmStatic
        fun formatMonthYear(context: Context): String {
            val calendar = Calendar.getInstance()
            val date = calendar.time
            val locale = Locale.ENGLISH
            // Gives the full English month name followed by the four-digit year, whatever the
            // device language.
            val dateFormat = SimpleDateFormat("MMMM yyyy", locale)
            return dateFormat.format(date)
        }

        @JvmStatic
        fun isBlankChar(ch: Char) = Character.isWhitespace(ch) || Character.isSpaceChar(ch)

        @JvmStatic
        fun getAmPm(context: Context): String {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.time
            // Pattern "aa" yields the English marker AM or PM.
            return SimpleDateFormat("aa",  Locale.ENGLISH).format(currentTime).toString()
        }


        @JvmStatic
        fun getHour12(context: Context): String {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.time
            // "hh" is the zero-padded 12-hour field, 01 to 12, so both midnight and noon read 12.
            return SimpleDateFormat("hh", Locale.ENGLISH).format(currentTime).toString()
        }

        @JvmStatic
        fun getMinute(context: Context): String {

            // Any failure while reading or formatting the time yields an empty string instead of
            // an exception.
            return try {
                val calendar = Calendar.getInstance()
                val currentTime = calendar.time
                SimpleDateFormat("mm", Locale.ENGLISH).format(currentTime).toString()
            } catch (e: Exception) {
                ""
            }

        }

        @JvmStatic
        fun getShortDate(context: Context): String {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.time
            // Abbreviated weekday, unpadded day, abbreviated month and four-digit year.
            return SimpleDateFormat("EE d MMM, yyyy", Locale.ENGLISH).format(currentTime).toString()
        }

        @JvmStatic
        fun getDayOfMonth(context: Context): String {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.time
            // "dd" pads the day to two digits, so the fifth reads 05.
            return SimpleDateFormat("dd",  Locale.ENGLISH).format(currentTime).toString()
        }

        @JvmStatic
        fun getMonthDay(context: Context): String {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.time
            // Abbreviated month followed by the day without padding.
            return SimpleDateFormat("MMM d",  Locale.ENGLISH).format(currentTime).toString()
        }

        @JvmStatic
        fun getWeekdayName(context: Context): String {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.time
            return SimpleDateFormat("EEEE",  Locale.ENGLISH).format(currentTime).toString()
        }

        @JvmStatic
        fun getTime12(context: Context): String {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.time
            // Holds no AM or PM marker; pair it with getAmPm where the half of the day matters.
            return SimpleDateFormat("hh:mm",  Locale.ENGLISH).format(currentTime).toString()
        }

        @JvmStatic
        fun toHour24(context: Context,hour: Int, ampm: Int): Int {
            // ampm 0 means AM and 1 means PM: 12 with 0 becomes 0, 12 with 1 stays 12, 3 with 1
            // becomes 15, and 7 with 0 stays 7; any other ampm value returns the hour unchanged.
            val adjustedHour = if (hour == 12 && ampm == 0) 0 else hour
            return if (ampm == 1 && adjustedHour != 12) adjustedHour + 12 else adjustedHour
        }

        @JvmStatic
        fun formatDateByStyle(context: Context,style:String): String {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.time
            // An empty style gives an empty string; a non-numeric one makes toInt throw
            // NumberFormatException, which nothing here catches.
            if (style.isNotEmpty()) {

                // Codes 0 to 7 each pick a fixed English pattern, for example 4 gives day, month
                // and year joined by dashes and 7 the month-first slash form; any other number
                // returns an empty string.
                return when (style.toInt()) {
                    0 ->   SimpleDateFormat("dd MMMM", Locale.ENGLISH).format(currentTime).toString()
                    1 ->   SimpleDateFormat("dd, MMMM yyyy", Locale.ENGLISH).format(currentTime).toString()
                    2 ->   SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(currentTime).toString()
                    3 ->   SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.ENGLISH).format(currentTime).toString()
                    4 ->   SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(currentTime).toString()
                    5 ->   SimpleDateFormat("EEEE, dd MMMM", Locale.ENGLISH).format(currentTime).toString()
                    6 ->   SimpleDateFormat("dd MMMM, yyyy", Locale.ENGLISH).format(currentTime).toString()
                    7 ->   SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(currentTime).toString()
                    else ->  ""
                }

            }
            return ""
        }
    }
}
