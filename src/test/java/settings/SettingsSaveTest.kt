package settings

import android.os.Looper
import app.di.AppComponent
import app.settings.ui.SettingViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import dagger.hilt.internal.GeneratedComponentManager
import faces.FaceHost
import faces.drawFace
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** What the settings screen saves through its view model reaches the face of the chosen style. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsSaveTest {
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun savedChoicesAreStoredUnderTheChosenStyleAndTheFaceShowsThem() {
        val utcHour = SimpleDateFormat("H", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()).toInt()
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + String.format(Locale.ENGLISH, "%+03d:00", ((15 - utcHour + 36) % 24) - 12)))
        val app = RuntimeEnvironment.getApplication()
        val repository = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent).settingRepositoryProvider.get()
        val model = SettingViewModel(repository)
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.selectedPosition, "1")
            .addAttribute(R.attr.applybg, "yes").addAttribute(R.attr.nightMode, "no").build()
        val face = FirstDigitalNightClockm(FaceHost(app, repository), attrs)
        for ((format, hour) in listOf("24 Hours" to "15", "12 Hours" to "03")) {
            model.saveSettings(SettingHelper(selectedTem = 0, hourformat = format, dateformatpos = "4", showdate = true))
            val end = System.currentTimeMillis() + 5000
            var texts = emptyList<String>()
            while (System.currentTimeMillis() < end && texts.none { it == hour || it.startsWith("$hour:") }) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                texts = drawFace(face).texts.map { it.first }
            }
            assertTrue("$format $texts", texts.any { it == hour || it.startsWith("$hour:") })
            assertTrue("$format $texts", texts.contains(SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())))
            assertTrue(repository.temperature.value == 0 && face.obj.isapply)
        }
    }
}
