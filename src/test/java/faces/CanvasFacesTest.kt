/*
 * Draws each canvas-drawn face onto a TextCanvas that records the strings drawn and their paint
 * colours. FaceHost first saves settings for every face key. The test runs once per hour format,
 * with the default zone moved so the local time is 15:xx; this makes the 24 h and 12 h hours
 * differ. Digital faces must draw the hour, the minute and, where flagged, the date; the analogue
 * face must draw its numerals in red.
 */
package faces

import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondAnalogNightWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThirdDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The faces drawn on a canvas, each reading its stored settings through the setting repository:
 * the digital ones draw the time in the chosen 12/24 h format and the date in the chosen format,
 * the analogue dial its numerals in the chosen colour.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CanvasFacesTest {
    /**
     * Saved at construction so restoreZone can put the default zone back after the test.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun facesDrawTimeDateAndColourChosen() {
        // Attribute values are given as strings, and every face receives the same set.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.selectedPosition, "1")
            .addAttribute(R.attr.applybg, "yes").addAttribute(R.attr.nightMode, "no").build()
        for ((format, hour) in listOf("24 Hours" to "15", "12 Hours" to "03")) {
            // A zone where it is now 15:xx, so the two formats show different hours.
            val utcHour = SimpleDateFormat("H", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()).toInt()
            // Example: UTC hour 10 gives (15-10+36)%24-12 = 5, so GMT+05:00 and a local 15. UTC 20
            // gives -5; UTC 3 gives -12, which is 15 on the previous day. Offsets stay in
            // -12..+11, printed with a sign and two digits.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT" + String.format(Locale.ENGLISH, "%+03d:00", ((15 - utcHour + 36) % 24) - 12)))
            // The minute and date are formatted after the zone change, so they match the faces'
            // local time.
            val minute = SimpleDateFormat("mm", Locale.ENGLISH).format(Date())
            val date = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())
            val host = FaceHost()
            // Keys 0..19 all get the same settings, so each face finds them whichever key it
            // reads.
            host.choose { SettingHelper(selectedTem = it, hourformat = format, clockColor = "#FF0000", dateformatpos = "4", changebg = "yes") }
            // Each flag says whether the face is expected to draw the date.
            val digital: List<Pair<View, Boolean>> = listOf(FirstDigitalNightClockm(host, attrs) to true,
                SecondDigitalNightClockm(host, attrs) to true, ThirdDigitalNightClockm(host, attrs) to true,
                FourthDigitalNightClockm(host, attrs) to false)
            for ((face, showsDateFormat) in digital) {
                val texts = drawFace(face).texts.map { it.first }
                val name = face.javaClass.simpleName + " " + format + " " + texts
                // The hour may be drawn as its own string or at the start of an "HH:" string.
                assertTrue(name, texts.any { it == hour || it.startsWith("$hour:") })
                // The second format reads the clock again, so the check passes if the minute
                // turned over while drawing.
                assertTrue(name, texts.any { it.endsWith(minute) || it.endsWith(SimpleDateFormat("mm", Locale.ENGLISH).format(Date())) })
                if (showsDateFormat) assertTrue(name, texts.contains(date))
            }
            val numerals = drawFace(SecondAnalogNightWatchmView(host, attrs)).texts
            // The numerals are checked in drawing order.
            assertEquals(listOf("12", "9", "6", "3"), numerals.map { it.first })
            // 0xFFFF0000 is "#FF0000" with full alpha.
            assertTrue(numerals.all { it.second == 0xFFFF0000.toInt() })
        }
    }
}
