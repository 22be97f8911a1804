/*
 * Runs the main activity under Robolectric and walks the settings screens the way a user would.
 * Shared helpers build the activity with the tutorial marked seen, switch home's pager to the app
 * settings tab, tap rows by their label text, and reach style 3's settings through its home card
 * and preview. The tests check what lands in SharedHelper and the setting DAOs, what the home card
 * draws afterwards, and which activities get started. The default locale and night mode are put
 * back after each test, and several tests destroy main so that it does not outlive them.
 */
package settings

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.settings.ui.ColorAdapter
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import faces.markedColours
import faces.pickColour
import faces.visibleTexts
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
    /**
     * Captured when the test instance is created, before the test body can change the default, so
     * restore() can put it back.
     */
    private val locale = Locale.getDefault()
    /**
     * Assigned by host(), so host() must run before anything reads main.
     */
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun restore() {
        // Both the default locale and AppCompat's night mode are process-wide, so without this
        // reset one test's language or theme would carry into the next test.
        Locale.setDefault(locale)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Steps the looper in 50 ms slices with real sleeps; for example, 800 gives sixteen steps.
     */
    private fun run(millis: Long) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50)
    }

    /** The main screen's navigation host, the tutorial already seen. */
    private fun host(): NavHostFragment {
        SharedHelper.putString(app, "seentutorial", "done")
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        run(800)
        // The cast fails if the container holds anything other than a NavHostFragment.
        return main.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    }

    /** The home's last tab, the app settings. */
    private fun appSettings(host: NavHostFragment): AppSettingFragment {
        // Expects NewHomeFragment as the host's first child; the cast fails if navigation has
        // moved elsewhere.
        val home = host.childFragmentManager.fragments.first() as NewHomeFragment
        // Index 3 is the fourth page. The run gives the pager time to attach that page's fragment,
        // and single() then fails if it finds none or several.
        home.viewPager!!.currentItem = 3
        run(800)
        return home.childFragmentManager.fragments.filterIsInstance<AppSettingFragment>().single()
    }

    private fun tap(view: View, text: String): Boolean = when {
        // Clicks the matching TextView's parent rather than the TextView itself, and returns true.
        view is TextView && view.text.toString() == text -> (view.parent as View).performClick().let { true }
        // Depth-first; any() stops at the first match, so at most one row is clicked even if the
        // label repeats.
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Flattens the fragment tree depth-first, each fragment followed by everything under its child
     * manager, so fragments nested inside home's pages are found.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Home's card of style 3, drawn a few frames (its face sets its texts and colours as it draws). */
    private fun card(host: NavHostFragment): View {
        val home = all(host.childFragmentManager).filterIsInstance<HomeFragment>().single()
        // Passing false jumps to page 3 without smooth scrolling, so its holder can exist after
        // one short run.
        home.binding.viewPager.setCurrentItem(3, false)
        run(300)
        // The pager's child 0 is cast to RecyclerView. The holder for position 3 is null if that
        // page is not bound, and !! turns that into a failure.
        val card = (home.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(3)!!.itemView
        // Draws three times into a throwaway bitmap the size of the card, letting 100 ms pass
        // after each draw; a card that is not yet laid out has zero size, and createBitmap then
        // throws.
        repeat(3) { card.draw(Canvas(Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888))); run(100) }
        return card
    }

    /** Home -> style 3's View -> the preview's Settings. */
    private fun settingsFromHome(host: NavHostFragment): SettingsFragment {
        // The 1500 ms wait lets navigation to the preview finish before the host's last fragment
        // is cast.
        card(host).findViewById<View>(R.id.textView459)!!.performClick()
        run(1500)
        (host.childFragmentManager.fragments.last() as PreviewFragment).binding!!.subtitleText.performClick()
        run(1000)
        // last() is the newest fragment in the host; a failed cast means the expected screen did
        // not open.
        return host.childFragmentManager.fragments.last() as SettingsFragment
    }

    /** The hour on the card in [pattern] (now or a minute ago), and its colour. */
    private fun assertHourShown(card: View, pattern: String, colour: String) {
        // Both the current minute and the one before it are accepted. For example, with pattern H
        // at 10:00, the minute before is 9:59, so both 10 and 9 pass.
        val hours = listOf(0L, -60_000L).map { SimpleDateFormat(pattern, Locale.ENGLISH).format(Date(System.currentTimeMillis() + it)) }
        // first() throws if no visible view has the id textView25.
        val hour = visibleTexts(card).first { it.id == R.id.textView25 }
        assertTrue(hour.text.toString(), hour.text.toString() in hours)
        // colour is a colour string; it is parsed to an int before being compared with the text's
        // current colour.
        assertEquals(Color.parseColor(colour), hour.currentTextColor)
    }

    @Test
    fun styleSettingsSaveColourDateAndHourFormatAndTheFaceShowsThem() {
        val host = host()
        // Taken from the activity's view model, so the assertions read the DAOs the screens save
        // through.
        val repository = main.get().settingViewModel.repository
        var screen = settingsFromHome(host)
        assertEquals(3, screen.settingHelper.selectedTem)
        // The value pickColour returns is what the saved row's bgcolor must hold after the save.
        val background = pickColour(screen.binding.colorList!!, 1)
        val colour = pickColour(screen.binding.colorList2!!, 2)
        screen.binding.linearLayout7!!.performClick()
        // Picking option1_5 is expected to store dd-MM-yyyy at position 4, as asserted after the
        // save.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.option1_5)!!.performClick()
        screen.binding.linearLayout6!!.performClick()
        // This choice is shown in a popup window rather than a dialog, hence latestPopupWindow.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.option1_24)!!.performClick()
        assertEquals("24 Hours", screen.binding.selectedFormat!!.text.toString())
        screen.binding.saveButton!!.performClick()
        run(800)

        // Day settings and the style's SharedHelper keys are stored (no night ones), and the screen went back.
        assertEquals(R.id.newHome, host.navController.currentDestination?.id)
        assertEquals(listOf("-1", "3", "digital"), listOf("selectedBG", "selectedTemp", "selectedoption").map { SharedHelper.getString(app, it) })
        // single() needs exactly one row, so a save that inserted a second row instead of
        // replacing the first fails here and again after the second save.
        var saved = repository.settingDao.getAllRecentlyPlayedlist().single()
        assertEquals(listOf(3, background, colour, "dd-MM-yyyy", "4", "24 Hours"),
            listOf(saved.selectedTem, saved.bgcolor, saved.clockColor, saved.dateformat, saved.dateformatpos, saved.hourformat))
        // The night DAO stays empty because only day settings were edited here.
        assertEquals(0, repository.nightSettingDao.getAllRecentlyPlayedlist().size)
        var card = card(host)
        // In 24-hour form the hour uses H, so nine o'clock shows as 9 rather than 09.
        assertHourShown(card, "H", colour)
        assertTrue(visibleTexts(card).map { it.text.toString() }.contains(SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())))

        // Reopened, it shows the stored hour and date format and marks the stored colours, listed
        // first; a save that changes only the 24 h switch keeps them.
        screen = settingsFromHome(host)
        assertEquals(listOf("24 Hours", "dd-MM-yyyy"), listOf(screen.binding.selectedFormat!!.text.toString(), screen.binding.selectedDateFormat!!.text.toString()))
        assertEquals(listOf(listOf(background), listOf(colour)), listOf(markedColours(screen.binding.colorList!!), markedColours(screen.binding.colorList2!!)))
        // The stored clock colour is listed first in the adapter, at index 0.
        assertEquals(colour, (screen.binding.colorList2!!.adapter as ColorAdapter).currentList[0])
        screen.binding.linearLayout6!!.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.option1_12)!!.performClick()
        screen.binding.saveButton!!.performClick()
        run(800)
        assertEquals(R.id.newHome, host.navController.currentDestination?.id)
        // Still one row after the second save; only hourformat differs from the first save's
        // values.
        saved = repository.settingDao.getAllRecentlyPlayedlist().single()
        assertEquals(listOf(3, background, colour, "dd-MM-yyyy", "4", "12 Hours"),
            listOf(saved.selectedTem, saved.bgcolor, saved.clockColor, saved.dateformat, saved.dateformatpos, saved.hourformat))
        card = card(host)
        // In 12-hour form the hour uses hh, so nine o'clock must read 09.
        assertHourShown(card, "hh", colour)
        // Left alive, its night-mode delegate would be recreated under the next test's dark theme.
        main.destroy()
    }

    @Test
    fun eyeShowsTheUnsavedColourInThePreviewAndTheSettingsKeepItForTheSave() {
        val host = host()
        val screen = settingsFromHome(host)
        val background = pickColour(screen.binding.colorList!!, 2)
        // Opens the preview without saving, so the picked colour exists only on the settings
        // screen at this point.
        screen.binding.eyeImage.performClick()
        run(1500)
        val preview = host.childFragmentManager.fragments.last() as PreviewFragment
        val shot = Bitmap.createBitmap(preview.requireView().width, preview.requireView().height, Bitmap.Config.ARGB_8888)
        preview.requireView().draw(Canvas(shot))
        // Samples the pixel at the horizontal middle, one third of the way down; the comparison is
        // exact, alpha included.
        assertEquals(Color.parseColor(background), shot.getPixel(shot.width / 2, shot.height / 3))
        // The preview's Settings goes back to the same screen, the colour still chosen; Save stores it.
        preview.binding!!.subtitleText.performClick()
        run(1000)
        // === checks identity: the preview returns to the same SettingsFragment instance, which is
        // why the unsaved pick is still marked.
        assertTrue(host.childFragmentManager.fragments.last() === screen)
        assertEquals(listOf(background), markedColours(screen.binding.colorList!!))
        screen.binding.saveButton!!.performClick()
        run(800)
        assertEquals(background, main.get().settingViewModel.repository.settingDao.getAllRecentlyPlayedlist().single().bgcolor)
        // A later open drops the preview's copy, which its Back would otherwise save.
        settingsFromHome(host)
        // currentSetting is the repository's copy kept for the preview; the reopened settings
        // screen leaves it null.
        assertEquals(null, main.get().settingViewModel.repository.currentSetting.value)
        main.destroy()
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
        // Choosing a theme starts SplashActivity from main; that intent is kept so the splash can
        // be launched by hand once main is destroyed.
        val restart = shadowOf(main.get()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        main.destroy()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get()
        // Night mode is AppCompat's process-wide default, which restore() sets back to
        // follow-system after the test.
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
        // Tapping Czech only selects it; the click on emptyImage confirms the choice.
        assertTrue(tap(languages, "Czech"))
        languages.findViewById<View>(R.id.emptyImage)!!.performClick()
        run(300)
        assertEquals("cs", SharedHelper.getString(app, "selectedlang"))
        // locales[0] is the first locale in the activity's configuration.
        assertEquals(Locale("cs"), main.get().resources.configuration.locales[0])
        // After the language is applied, MainActivity is started again.
        assertEquals(MainActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun privacyPolicyOpensThePolicyAndFeedbackIsAddressedToTheFeedbackAddress() {
        val settings = appSettings(host())
        assertTrue(tap(settings.requireView(), "Privacy Policy"))
        run(300)
        // nextStartedActivity removes the intent it returns, so each one is read right after its
        // own tap.
        val policy = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https://legal.example/2023/09/digital-clock-privacy-policy.html", policy.dataString)
        assertTrue(tap(settings.requireView(), "Feedback"))
        // No run() comes before this read, so the mail intent is started during the click itself.
        val mail = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
