package settings

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.settings.ui.ColorAdapter
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import faces.FaceHost
import faces.drawFace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun run(millis: Long) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50)
    }

    /** The main screen, its tutorial already seen. */
    private fun main(): MainActivity {
        SharedHelper.putString(app, "seentutorial", "done")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { run(800) }
    }

    @Test
    fun styleSettingsSaveColourDateAndHourFormatAndTheFaceShowsThem() {
        val activity = main()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // As the preview's "customise" does: the style is the repository's template key.
        activity.settingViewModel.repository.previewMode = "preview"
        host.navController.navigate(R.id.settings)
        run(1000)
        val screen = host.childFragmentManager.fragments.last() as SettingsFragment
        val colours = screen.binding.colorList2!!
        val colour = (colours.adapter as ColorAdapter).currentList[2]
        (colours.getChildViewHolder(colours.getChildAt(2)) as ColorAdapter.ColorViewHolder).binding.rootlayout.performClick()
        screen.binding.linearLayout7!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.option1_5)!!.performClick()
        screen.binding.linearLayout6!!.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.option1_24)!!.performClick()
        assertEquals("24 Hours", screen.binding.selectedFormat!!.text.toString())
        screen.binding.saveButton!!.performClick()
        run(800)

        val saved = activity.settingViewModel.repository.settingDao.getAllRecentlyPlayedlist().single()
        assertEquals(listOf(0, colour, "dd-MM-yyyy", "4", "24 Hours"),
            listOf(saved.selectedTem, saved.clockColor, saved.dateformat, saved.dateformatpos, saved.hourformat))
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.selectedPosition, "0")
            .addAttribute(R.attr.applybg, "yes").addAttribute(R.attr.nightMode, "no")
            .addAttribute(R.attr.weather_drawable, "@drawable/displayoptions").build()
        val texts = drawFace(FirstDigitalNightClockm(FaceHost(), attrs)).texts.map { it.first }
        assertTrue(texts.toString(), texts.contains(SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())))
    }
}
