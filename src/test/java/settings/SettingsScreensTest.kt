package settings

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import app.settings.ui.ColorAdapter
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import faces.FaceHost
import faces.drawFace
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** The clock face's settings screen, and the app settings' theme and language choices. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locale = Locale.getDefault()
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun restore() {
        Locale.setDefault(locale)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun run(millis: Long) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50)
    }

    /** The main screen's navigation host, the tutorial already seen. */
    private fun host(): NavHostFragment {
        SharedHelper.putString(app, "seentutorial", "done")
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        run(800)
        return main.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    }

    /** The home's last tab, the app settings. */
    private fun appSettings(host: NavHostFragment): AppSettingFragment {
        val home = host.childFragmentManager.fragments.first() as NewHomeFragment
        home.viewPager!!.currentItem = 3
        run(800)
        return home.childFragmentManager.fragments.filterIsInstance<AppSettingFragment>().single()
    }

    private fun tap(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> (view.parent as View).performClick().let { true }
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun styleSettingsSaveColourDateAndHourFormatAndTheFaceShowsThem() {
        val host = host()
        // As the preview's "customise" does: the style is the repository's template key (0).
        main.get().settingViewModel.repository.previewMode = "preview"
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

        val saved = main.get().settingViewModel.repository.settingDao.getAllRecentlyPlayedlist().single()
        assertEquals(listOf(0, colour, "dd-MM-yyyy", "4", "24 Hours"),
            listOf(saved.selectedTem, saved.clockColor, saved.dateformat, saved.dateformatpos, saved.hourformat))
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.selectedPosition, "0")
            .addAttribute(R.attr.applybg, "yes").addAttribute(R.attr.nightMode, "no")
            .addAttribute(R.attr.weather_drawable, "@drawable/displayoptions").build()
        val texts = drawFace(FirstDigitalNightClockm(FaceHost(), attrs)).texts.map { it.first }
        assertTrue(texts.toString(), texts.contains(SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())))
    }

    @Test
    fun darkThemeIsStoredAndTheRestartedAppIsDark() {
        val host = host()
        // The light look: the home screen's background is light.
        assertEquals(0xFFFFFFFF.toInt(), (host.childFragmentManager.fragments.first().requireView().background as ColorDrawable).color)
        val settings = appSettings(host)
        assertTrue(tap(settings.requireView(), "Theme"))
        run(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textView40)!!.performClick()
        run(1000)
        assertEquals("true", SharedHelper.getString(app, "darktheme"))
        val restart = shadowOf(main.get()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        main.destroy()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, splash.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // The dark look: the screens' background is dark.
        val root = splash.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertEquals(0xFF121212.toInt(), (root.background as ColorDrawable).color)
    }

    @Test
    fun languageChosenIsStoredAndApplied() {
        val host = host()
        assertTrue(tap(appSettings(host).requireView(), "Language"))
        run(800)
        val languages = host.childFragmentManager.fragments.last().requireView()
        assertTrue(tap(languages, "Czech"))
        languages.findViewById<View>(R.id.emptyImage)!!.performClick()
        run(300)
        assertEquals("cs", SharedHelper.getString(app, "selectedlang"))
        assertEquals(Locale("cs"), main.get().resources.configuration.locales[0])
        assertEquals(MainActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun privacyPolicyOpensThePolicyAndFeedbackIsAddressedToTheFeedbackAddress() {
        val settings = appSettings(host())
        assertTrue(tap(settings.requireView(), "Privacy Policy"))
        run(300)
        val policy = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https://legal.example/2023/09/digital-clock-privacy-policy.html", policy.dataString)
        assertTrue(tap(settings.requireView(), "Feedback"))
        val mail = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
