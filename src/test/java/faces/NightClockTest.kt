package faces

import android.content.Context
import android.net.wifi.WifiManager
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.alarm.data.SettingRepository
import app.weather.WeatherResponse
import com.google.gson.Gson
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import androidx.core.graphics.ColorUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.settings.ui.ClockStyleAdapter
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ClockGroupView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.OverlayCydaVioScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWifiInfo
import standin.weather.WeatherAddressServer
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NightClockTest {
    private val repository: SettingRepository = FaceHost().app.settingRepositoryProvider.get()

    private fun run(millis: Long) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50)
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeNightClockShowsTheDefaultFaceAndATapHidesTheControls() {
        // A fresh start: no night settings are stored, so the current style's (0) defaults stand in.
        val controller = Robolectric.buildActivity(CydaVioLandscapeActivity::class.java).setup()
        val activity = controller.get()
        run(800)
        val binding = activity.binding!!
        val face = binding.childViewContainer.getChildAt(0)
        val times = times("hh:mm")
        repeat(3) { Thread.sleep(100); drawFace(face) }
        assertTrue(face is ThirdNewTemplate)
        assertTrue(visibleTexts(face).map { it.text }.toString(), visibleTexts(face).any { it.text in times })

        // A tap hides the title, back arrow and rotate button; the next brings the rotate button back.
        fun touch(action: Int, y: Float) = binding.rootLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 300f); touch(MotionEvent.ACTION_UP, 300f)
        run(500)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(binding.textView13, binding.backArrow, binding.landscape).map { it.visibility })
        touch(MotionEvent.ACTION_DOWN, 300f); touch(MotionEvent.ACTION_UP, 300f)
        run(500)
        assertEquals(View.VISIBLE, binding.landscape.visibility)

        // Dragging up raises the brightness one step (3 of 30).
        touch(MotionEvent.ACTION_DOWN, 300f); touch(MotionEvent.ACTION_MOVE, 200f)
        assertEquals(0.1f, activity.window.attributes.screenBrightness, 0.01f)
        assertEquals("1", binding.brightness998.text.toString())
        touch(MotionEvent.ACTION_UP, 200f)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(true, repository.isPlaying.value)
    }

    /** The main screen from a fresh start, [settle] ms after [made] ran on it, then its Night Clock tab. */
    private fun nightTab(settle: Long = 2500, made: (MainActivity) -> Unit = {}): CydaVioFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        made(activity)
        run(settle)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as NewHomeFragment
        home.binding.tabLayout.getTabAt(1)!!.view.performClick()
        run(1500)
        return home.pagerAdapter!!.fragments[1] as CydaVioFragment
    }

    @Test
    fun homeNightClockTabShowsTheDefaultFaceAndASwipeSetsTheBrightness() {
        // A fresh start: no night settings are stored, so the home screen's style (0) shows its defaults.
        val night = nightTab { Settings.System.putInt(it.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128) }
        val activity = night.requireActivity()
        val home = night.requireParentFragment() as NewHomeFragment
        val host = home.requireParentFragment() as NavHostFragment
        val binding = night.binding!!
        // The weather the home screen looks up reaches the face too.
        night.homeViewModel.weatherLiveData.value = Gson().fromJson("""{"main":{"temp":21.6},"weather":[{"main":"Rain"}]}""", WeatherResponse::class.java)
        val face = binding.childViewContainer.getChildAt(0)
        val times = times("hh:mm")
        drawFace(face)
        assertTrue(face is ThirdNewTemplate)
        assertTrue(visibleTexts(face).map { it.text }.containsAll(listOf("21°C", "Rain")))
        assertTrue(visibleTexts(face).map { it.text }.toString(), visibleTexts(face).any { it.text in times })
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        // The white time reads: the face and the screen behind it are dark in the light look too.
        assertTrue(listOf(face, binding.contentLayout).all { ColorUtils.calculateLuminance((it.background as ColorDrawable).color) < 0.1 })

        // The first-use hint is tapped away; dragging up on the clock raises the brightness one step.
        binding.cydaVioOverlay.performClick()
        fun touch(action: Int, y: Float) = binding.childViewContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 300f); touch(MotionEvent.ACTION_MOVE, 200f)
        assertEquals(0.1f, activity.window.attributes.screenBrightness, 0.01f)
        assertEquals("1", binding.adjustScreenText.text.toString())
        touch(MotionEvent.ACTION_UP, 200f)

        // The back arrow returns to the home page, keeps the home screen and gives back the system brightness.
        binding.backArrow.performClick()
        run(500)
        assertEquals(0, home.viewPager!!.currentItem)
        assertEquals(R.id.newHome, host.navController.currentDestination?.id)
        assertEquals(128 / 255f, activity.window.attributes.screenBrightness, 0.01f)
    }

    @Test
    fun nightSettingsSavedFromTheNightClockShowThereAndItsTalkingClockSpeaksOnADoubleTap() {
        val night = nightTab()
        val activity = night.requireActivity()
        val host = night.requireParentFragment().requireParentFragment() as NavHostFragment
        // The night clock's Styles button opens the settings; style 1, a clock colour, 24 h, a date
        // format and the talking clock are chosen, then saved.
        night.binding!!.titleText.performClick()
        run(1000)
        val screen = host.childFragmentManager.fragments.last() as SettingsFragment
        screen.binding.layoutWatchStyles!!.performClick()
        run(300)
        val styles = screen.binding.clockStylesList!!
        (styles.getChildViewHolder(styles.getChildAt(1)) as ClockStyleAdapter.ClockStyleViewHolder).binding.imageView5.performClick()
        val background = pickColour(screen.binding.colorList!!, 1)
        val colour = pickColour(screen.binding.colorList2!!, 2)
        screen.binding.linearLayout6!!.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView.findViewById<View>(R.id.option1_24)!!.performClick()
        screen.binding.linearLayout7!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.option1_5)!!.performClick()
        screen.binding.talkingClockLayout!!.performClick()
        screen.binding.saveButton!!.performClick()
        run(1500)

        // Stored as night settings of style 1, no day settings; the screen went back to the night clock.
        assertEquals(R.id.newHome, host.navController.currentDestination?.id)
        val saved = runBlocking { repository.nightSettingDao.getRecentsetting("1").first() }!!
        assertEquals(listOf(background, colour, "24 Hours", "dd-MM-yyyy", true), listOf(saved.bgcolor, saved.clockColor, saved.hourformat, saved.dateformat, saved.taklingclockActual))
        assertTrue(repository.settingDao.getAllRecentlyPlayedlist().isEmpty())
        val face = night.binding!!.childViewContainer.getChildAt(0)
        val hours = times("H")
        drawFace(face)
        assertTrue(face.toString(), face is ClockGroupView)
        assertTrue(visibleTexts(face).map { it.text }.toString(), visibleTexts(face).any { it.text in hours && it.currentTextColor == android.graphics.Color.parseColor(colour) })

        // Reopened, the screen shows the stored choices; a save that changes only 24 h -> 12 h keeps the rest.
        night.binding!!.titleText.performClick()
        run(1000)
        val again = host.childFragmentManager.fragments.last() as SettingsFragment
        assertEquals(listOf("24 Hours", "dd-MM-yyyy"), listOf(again.binding.selectedFormat!!.text.toString(), again.binding.selectedDateFormat!!.text.toString()))
        assertEquals(listOf(listOf(background), listOf(colour)), listOf(markedColours(again.binding.colorList!!), markedColours(again.binding.colorList2!!)))
        again.binding.linearLayout6!!.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView.findViewById<View>(R.id.option1_12)!!.performClick()
        again.binding.saveButton!!.performClick()
        run(1500)
        val resaved = runBlocking { repository.nightSettingDao.getRecentsetting("1").first() }!!
        assertEquals(listOf(background, colour, "12 Hours", "dd-MM-yyyy"), listOf(resaved.bgcolor, resaved.clockColor, resaved.hourformat, resaved.dateformat))
        val face12 = night.binding!!.childViewContainer.getChildAt(0)
        val hours12 = times("hh")
        drawFace(face12)
        assertTrue(visibleTexts(face12).map { it.text }.toString(), visibleTexts(face12).any { it.text in hours12 && it.currentTextColor == android.graphics.Color.parseColor(colour) })

        // A double tap in the landscape night clock speaks the time.
        val landscape = Robolectric.buildActivity(CydaVioLandscapeActivity::class.java).setup().get()
        run(800)
        fun touch(action: Int, at: Long) = landscape.binding!!.rootLayout.dispatchTouchEvent(MotionEvent.obtain(at, at, action, 100f, 300f, 0))
        val spoken = times("hh:mm a")
        touch(MotionEvent.ACTION_DOWN, 0); touch(MotionEvent.ACTION_UP, 50); touch(MotionEvent.ACTION_DOWN, 150); touch(MotionEvent.ACTION_UP, 200)
        assertTrue(shadowOf(landscape.textToSpeech).lastSpokenText, shadowOf(landscape.textToSpeech).lastSpokenText in spoken)

        // Home -> style 5, whose analog view sits in the template: the night clock keeps the night
        // row (none stored: white on #1E313A) through a day save, then shows a night save; Home's
        // card keeps the day colours.
        fun look(face: View) = drawFace(face).texts.filter { it.first == "12" }.map { it.second } + (face.background as ColorDrawable).color
        night.binding!!.backArrow.performClick()
        run(500)
        val cards = (night.requireParentFragment() as NewHomeFragment).pagerAdapter!!.fragments[0] as HomeFragment
        cards.binding.viewPager.setCurrentItem(5, false)
        run(1500)
        runBlocking { repository.saveSetting(SettingHelper(selectedTem = 5, bgcolor = "#0073B9", clockColor = "#61005D", changebg = "yes")) }
        run(1500)
        assertTrue(night.binding!!.childViewContainer.getChildAt(0) is SixthOldTemplate)
        assertEquals(listOf(-1, 0xFF1E313A.toInt()), look(night.binding!!.childViewContainer.getChildAt(0)))
        night.binding!!.titleText.performClick()
        run(1000)
        val screen5 = host.childFragmentManager.fragments.last() as SettingsFragment
        val colours5 = listOf(pickColour(screen5.binding.colorList2!!, 4), pickColour(screen5.binding.colorList!!, 3))
        screen5.binding.saveButton!!.performClick()
        run(1500)
        assertEquals(colours5.map { android.graphics.Color.parseColor(it) }, look(night.binding!!.childViewContainer.getChildAt(0)))
        val card = ((cards.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(5)!!.itemView as android.view.ViewGroup).getChildAt(0)
        assertEquals(listOf(0xFF61005D.toInt(), 0xFF0073B9.toInt()), look(card))

        // Home -> style 9, no night row: a day save for 9 reaches the face's own day collector
        // after the night row was handed, and the face keeps the night colours. Style 9's face
        // lays itself out again on every frame.
        ShadowChoreographer.setPaused(true)
        cards.binding.viewPager.setCurrentItem(9, false)
        run(1500)
        val face9 = night.binding!!.childViewContainer.getChildAt(0)
        fun look9() = drawFace(face9).let { visibleTexts(face9).map { it.currentTextColor }.toSet() + (face9.background as ColorDrawable).color }
        val nightColours = look9()
        runBlocking { repository.saveSetting(SettingHelper(selectedTem = 9, bgcolor = "#0073B9", clockColor = "#61005D", changebg = "yes")) }
        run(1500)
        assertTrue(face9 is SecondNewTemplate)
        assertEquals(setOf(-1, 0xFF1E313A.toInt()), nightColours)
        assertEquals(nightColours, look9())
    }

    @Test
    fun overlayNightClockAndWallpaperKeyOneShowTheMinutes() {
        // A fresh start: the current style (0) picks the overlay's first face.
        val screen = Robolectric.buildActivity(OverlayCydaVioScreen::class.java).setup().get()
        run(800)
        val face = screen.currentView!!
        val minutes = times(":mm")
        val shown = drawFace(face).texts.map { it.first }
        assertTrue(shown.toString(), face is FirstDigitalNightClockm && shown.any { it in minutes } && times("EEEE").any { it in shown })
        // Night styles 0 to 3 draw their date during the draw pass (style 3 in its own format).
        for (style in 0..3) {
            repository.temperature.value = style; repository.loadTemperature(); run(800)
            // drawFace idles the looper after the draw; this canvas keeps only what draw() itself drew.
            val texts = TextCanvas().also { drawFace(screen.currentView!!); screen.currentView!!.draw(it) }.texts.map { it.first }
            assertTrue("$style $texts", (times("dd, MMMM yyyy") + times("MM/dd/yyyy")).any { it in texts })
        }
        // The live wallpaper's face for key 1 draws them too.
        val wallpaper = LayoutInflater.from(screen).inflate(R.layout.fragment_preview_wallpaper, null).findViewById<View>(R.id.firstTemplate)!!
        assertTrue(drawFace(wallpaper).texts.any { it.first in minutes })
        // On a dark background, so its white text reads in the light look too.
        assertTrue(ColorUtils.calculateLuminance(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).also { wallpaper.draw(Canvas(it)) }.getPixel(5, 5)) < 0.1)
    }

    @Test
    fun nightFaceMadeByAStyleChangeOnHomeShowsTheWeatherAlreadyKnown() {
        // This device's address is in London, where the stand-in server has rain.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("203.0.113.70"))
        shadowOf(FaceHost().getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        val server = WeatherAddressServer.start().pointSettingsHere()
        // Style 9's face lays itself out again on every frame.
        ShadowChoreographer.setPaused(true)
        val night = nightTab(4000)
        val home = night.requireParentFragment() as NewHomeFragment
        assertNotNull(night.homeViewModel.weatherLiveData.value)
        // Back on Home, style 9 is picked: the night clock takes its face.
        night.binding!!.backArrow.performClick()
        run(500)
        (home.pagerAdapter!!.fragments[0] as HomeFragment).binding.viewPager.setCurrentItem(9, false)
        run(1500)
        server.stop()
        val face = night.binding!!.childViewContainer.getChildAt(0)
        drawFace(face)
        assertTrue(face.toString(), face is SecondNewTemplate)
        // This face shows the condition and the temperature.
        assertTrue(visibleTexts(face).map { it.text }.toString(), visibleTexts(face).map { it.text.toString() }.containsAll(listOf("Rain", "11°C")))
        // With no night row stored, its texts read on its dark card (not in the card's own dark colour).
        val card = (face.background as ColorDrawable).color
        assertTrue(visibleTexts(face).all { ColorUtils.calculateContrast(it.currentTextColor, card) > 4.5 })
    }

    private fun times(pattern: String) =
        listOf(Date(), Date(System.currentTimeMillis() + 3000)).map { SimpleDateFormat(pattern, Locale.ENGLISH).format(it) }

    @Test
    fun faceMadeBeforeItsSettingsAreStoredFollowsThemOnceSaved() {
        val host = FaceHost()
        val face = android.view.LayoutInflater.from(host).cloneInContext(host).inflate(R.layout.first_design_old_template, null, false)
        run(300)
        runBlocking { repository.saveSetting(SettingHelper(selectedTem = 1, hourformat = "24 Hours", clockColor = "#FF0000")) }
        repeat(3) { Thread.sleep(100); drawFace(face) }
        // The stored colour reaches the face (its own default is #1E1E1E).
        val minute = SimpleDateFormat(":mm", Locale.ENGLISH).format(Date())
        assertTrue(visibleTexts(face).any { it.text == minute && it.currentTextColor == 0xFFFF0000.toInt() })
    }
}
