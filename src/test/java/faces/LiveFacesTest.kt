/*
 * Checks, under Robolectric with native graphics, that the wallpaper's face classes draw the hour
 * and the weather as their settings ask. The first test shifts the default time zone so the local
 * hour reads 15. It then builds each named face by reflection with one attribute set, hands it a
 * SettingHelper through setObject and inspects the texts and colours that drawFace records. The
 * second test draws one face with a parsed weather response and checks where its texts start. The
 * default zone is global JVM state, so it is kept and put back after each test.
 */
package faces

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.weather.WeatherResponse
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.ThirdDigitalCydaVio
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.google.gson.Gson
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
 * The live wallpaper's digital faces, given the chosen settings as the wallpaper hands them
 * (setObject): they draw the hour in the chosen 12/24 h format, in the chosen colour.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveFacesTest {
    /**
     * Captured when the test instance is made, before any test changes the default zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun liveFacesDrawTheHourInTheChosenFormatAndColour() {
        // The current hour in UTC, 0 to 23.
        val utcHour = SimpleDateFormat("H", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()).toInt()
        // Picks an offset so that local time reads 15:xx, kept in -12..+11 by the +36, % 24 and
        // -12 steps. For example, UTC hour 10 gives (41 % 24) - 12 = 5, "GMT+05:00", and 10 + 5 =
        // 15. UTC hour 20 gives (31 % 24) - 12 = -5, and 20 - 5 = 15. %+03d writes the sign and
        // two digits.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + String.format(Locale.ENGLISH, "%+03d:00", ((15 - utcHour + 36) % 24) - 12)))
        // One attribute set is shared by every face built in the loop, with values given as
        // strings as XML would give them.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.selectedPosition, "1")
            .addAttribute(R.attr.applybg, "yes").addAttribute(R.attr.nightMode, "no").build()
        // Simple class names under customnightclocks; each class needs a public (Context,
        // AttributeSet) constructor and a setObject(SettingHelper) method.
        val faces = listOf("ElevenNewTemplateLive", "FirstDigitalCydaVio", "FirstNewTemplateLive", "FirstNewTemplateLiveOnly",
            "FourthDigitalCydaVio", "FourthNewTemplateLive", "GenericNewTemplateLive", "SecondDigitalCydaVio", "ThirdDigitalCydaVio")
        // Each face is tried in both formats: at local 15:xx, "24 Hours" should show "15" and "12
        // Hours" should show "03".
        for (name in faces) for ((format, hour) in listOf("24 Hours" to "15", "12 Hours" to "03")) {
            // A fresh view is built for each format, so one format's settings cannot carry over to
            // the next check.
            val face = Class.forName("com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.$name")
                .getConstructor(Context::class.java, AttributeSet::class.java).newInstance(RuntimeEnvironment.getApplication(), attrs) as View
            // setObject is called by reflection because the faces are held here only as View.
            face.javaClass.getMethod("setObject", SettingHelper::class.java).invoke(face,
                SettingHelper(hourformat = format, clockColor = "#FF0000", dateformatpos = "4", changebg = "yes", isapply = true))
            val texts = drawFace(face).texts
            // Passes if any drawn text is the hour alone or starts with "hour:", drawn in opaque
            // red. 0xFFFF0000 is a Long literal, so toInt() gives the signed ARGB int that the
            // recorded colour compares with. The message names the face and format and lists every
            // text.
            assertTrue("$name $format $texts", texts.any { (it.first == hour || it.first.startsWith("$hour:")) && it.second == 0xFFFF0000.toInt() })
        }
    }

    @Test
    fun thirdDigitalFaceDrawsTheWeatherAtItsConfiguredOffsets() {
        // The expected starts below equal the 540 centre minus these values taken as pixels: 540 -
        // 58 = 482 for the temperature and 540 - 4 = 536 for the condition.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.live_cloudtemp_icon_left, "58dp")
            .addAttribute(R.attr.live_cloud_sunny_left, "4dp").addAttribute(R.attr.applybg, "yes").build()
        val face = ThirdDigitalCydaVio(RuntimeEnvironment.getApplication(), attrs)
        face.setObject(SettingHelper(showWeather = true, changebg = "yes", isapply = true))
        // Gson fills only the fields present in the JSON. The temperature 21.7 is expected to
        // appear as "21°C", so the face cuts it to a whole number rather than rounding it (which
        // would give 22).
        face.setWeathers(Gson().fromJson("""{"weather":[{"main":"Rain"}],"main":{"temp":21.7}}""", WeatherResponse::class.java))
        // Maps each drawn string to the x at which it starts.
        val starts = drawFace(face).starts
        // 1080 px wide, so the centre is at 540; the offsets are left of it.
        assertEquals(482f, starts["21°C"])
        assertEquals(536f, starts["Rain"])
    }
}
