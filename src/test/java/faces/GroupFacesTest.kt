/*
 * Inflates each night clock layout in a FaceHost context, so its views get the app's
 * SettingRepository, and checks the visible TextViews. The first test runs once per hour format
 * with the zone moved so local time is 15:xx. It expects the hour text in red, the minute shown,
 * and the dd-MM-yyyy date where the layout is flagged. The second test checks that a FourthOldView
 * hides its temperature while weather display is off. It also checks the temperature shows again
 * once the setting is saved as on.
 */
package faces

import android.view.LayoutInflater
import app.weather.WeatherResponse
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthOldView
import com.google.gson.Gson
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The faces the night clock inflates, each given the chosen settings through the setting
 * repository: they show the current time in the chosen 12/24 h format and colour, and the date in
 * the chosen format.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupFacesTest {
    /**
     * Saved at construction so restoreZone can put it back.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun facesShowTimeDateAndColourChosen() {
        // Each layout is paired with whether it is expected to show the date.
        val layouts = mapOf(
            R.layout.third_digital_new_card_design to false, R.layout.first_design_old_template to true,
            R.layout.third_old_view_design to false, R.layout.fourth_old_view_design to true,
            R.layout.first_digital_new_card_design to true, R.layout.second_digital_new_card_design to false,
            R.layout.second_old_view_design to false, R.layout.fourth_digital_new_card_design to true,
            R.layout.fifth_digital_new_card_design to false, R.layout.sixth_digital_new_card_design to true,
            R.layout.seventh_digital_new_template_view to false, R.layout.eigth_digital_new_template to true,
            R.layout.nine_digital_new_template to true, R.layout.tenth_digital_new_template to true,
            R.layout.eleven_digital_new_layout_temp to true, R.layout.twelve_digital_new_temp to true
        )
        for ((format, hour) in listOf("24 Hours" to "15", "12 Hours" to "03")) {
            // A zone where it is now 15:xx, so the two formats show different hours; set again for
            // each face, so an hour that ends while the faces are drawn keeps it 15:xx.
            fun zoneAtThree() {
                // Example: UTC hour 23 gives (15-23+36)%24-12 = -8, so GMT-08:00 and a local hour
                // of 15.
                val utcHour = SimpleDateFormat("H", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()).toInt()
                TimeZone.setDefault(TimeZone.getTimeZone("GMT" + String.format(Locale.ENGLISH, "%+03d:00", ((15 - utcHour + 36) % 24) - 12)))
            }
            zoneAtThree()
            // The minute and date are taken once per format, after the first zone change.
            val minute = SimpleDateFormat("mm", Locale.ENGLISH).format(Date())
            val date = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())
            val host = FaceHost()
            // Every key 0..19 gets the same settings before any layout is inflated.
            host.choose { SettingHelper(selectedTem = it, hourformat = format, clockColor = "#FF0000", dateformatpos = "4", changebg = "yes") }
            for ((layout, showsDate) in layouts) {
                zoneAtThree()
                // cloneInContext binds the inflater to host, so the inflated views get FaceHost as
                // their context and resolve its component.
                val face = LayoutInflater.from(host).cloneInContext(host).inflate(layout, null, false)
                // Three draws, each after a 100 ms pause, give the settings read from the database
                // time to reach the views.
                repeat(3) { Thread.sleep(100); drawFace(face) }
                val texts = visibleTexts(face)
                val name = face.javaClass.simpleName + " " + format
                // The first visible text that starts with the expected hour is taken as the time.
                val time = texts.firstOrNull { it.text.startsWith(hour) }
                assertNotNull("$name: ${texts.map { it.text }}", time)
                assertEquals(name, 0xFFFF0000.toInt(), time!!.currentTextColor)
                // The minute is checked against a fresh read too, in case it turned over during
                // drawing.
                assertTrue(name, texts.any { it.text.contains(minute) || it.text.contains(SimpleDateFormat("mm", Locale.ENGLISH).format(Date())) })
                if (showsDate) assertTrue("$name: ${texts.map { it.text }}", texts.any { it.text == date })
            }
        }
    }

    @Test
    fun aFaceShowsTheWeatherAgainWhenItIsTurnedBackOn() {
        val host = FaceHost()
        // Weather is off for every key before the face is inflated.
        host.choose { SettingHelper(selectedTem = it, showWeather = false) }
        val face = LayoutInflater.from(host).cloneInContext(host).inflate(R.layout.fourth_old_view_design, null, false) as FourthOldView
        // Only the fields the face reads are given; 21.7 is expected to show as 21°C, not 22.
        face.setWeathers(Gson().fromJson("""{"weather":[{"main":"Rain"}],"main":{"temp":21.7}}""", WeatherResponse::class.java))
        repeat(2) { drawFace(face) }
        assertFalse(visibleTexts(face).any { it.text == "21°C" })

        // The same inflated face must pick up the new setting without being inflated again.
        host.choose { SettingHelper(selectedTem = it, showWeather = true) }
        repeat(2) { drawFace(face) }
        assertTrue(visibleTexts(face).map { it.text }.toString(), visibleTexts(face).any { it.text == "21°C" })
    }
}
