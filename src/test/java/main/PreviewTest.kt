package main

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.weather.WeatherResponse
import com.google.gson.Gson
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.ClockKLiveWallpaperService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import faces.FaceHost
import faces.visibleTexts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun run(millis: Long) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    private fun texts(view: View): List<String> = visibleTexts(view).map { it.text.toString() }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Draws [view] a few frames (the faces set their texts as they draw); true when it shows the current time, 12-hour as by default. */
    private fun showsTime(view: View): Boolean {
        repeat(3) { view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))); run(100) }
        val times = listOf(0L, -60_000L).map { SimpleDateFormat("hh:mm", Locale.ENGLISH).format(Date(System.currentTimeMillis() + it)) }
        return texts(view).any { it in times }
    }

    /**
     * Home: a style picked in the pager (no settings stored) opens its preview, which shows its face with the time; leaving
     * the preview and picking another style throws nothing. Apply asks for the overlay permission, and once granted stores the style.
     */
    @Test
    fun pickedStyleOpensItsPreviewAndApplyStoresIt() {
        SharedHelper.putString(app, "seentutorial", "done")
        // Frames come only as the clock advances: the faces lay themselves out again on every frame.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        run(1500)
        // What would crash the app on a device: an exception no one catches on the main thread.
        val uncaught = ArrayList<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        lateinit var preview: PreviewFragment
        for (style in listOf(2, 12, 9)) {
            val home = all(activity.supportFragmentManager).filterIsInstance<HomeFragment>().single()
            home.binding.viewPager.setCurrentItem(style, false)
            run(300)
            // The picked style's card shows the current time, and style 9 the weather the home screen looks up.
            home.alarmViewModel.weatherLiveData.value = Gson().fromJson("""{"main":{"temp":21.6},"weather":[{"main":"Rain"}]}""", WeatherResponse::class.java)
            run(300)
            val card = (home.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(style)!!.itemView
            assertTrue(texts(card).toString(), showsTime(card) && (style != 9 || texts(card).contains("Rain")))
            card.findViewById<View>(R.id.textView459)!!.performClick()
            run(1500)
            preview = all(activity.supportFragmentManager).filterIsInstance<PreviewFragment>().single()
            assertEquals(style, preview.settingHelper.selectedTem)
            assertTrue(texts(preview.requireView()).toString(), showsTime(preview.binding!!.childViewContainer))
            if (style != 9) activity.onBackPressedDispatcher.onBackPressed().also { run(500) }
        }
        assertEquals(listOf<Throwable>(), uncaught)

        preview.binding!!.titleText.performClick()
        run(300)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.textView15)!!.performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(asked.intent, 0, Intent())
        run(1000)
        assertEquals("9", SharedHelper.getString(app, "selectedTemp"))
        assertEquals("digital", SharedHelper.getString(app, "selectedoption"))
    }

    /** Home's Apply: asks to draw over apps first; then it marks the style applied and opens the live-wallpaper picker on the app's service. */
    @Test
    fun applyOnHomeOpensTheLiveWallpaperPickerForTheStyle() {
        SharedHelper.putString(app, "seentutorial", "done")
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        run(1500)
        val home = all(activity.supportFragmentManager).filterIsInstance<HomeFragment>().first()
        home.binding.viewPager.currentItem = 12
        run(300)
        home.binding.titleText.performClick()
        run(300)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textView15)!!.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivityForResult.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        // A device without a live-wallpaper picker says so and gives the Apply title back.
        shadowOf(app).checkActivities(true)
        home.binding.titleText.performClick()
        run(300)
        assertEquals("Device not support Live Wallpaper", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textToast)!!.text.toString())
        assertEquals(View.VISIBLE, home.binding.titleText.visibility)
        shadowOf(app).checkActivities(false)
        home.binding.titleText.performClick()
        run(500)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        assertEquals(ComponentName(app, ClockKLiveWallpaperService::class.java), picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        assertEquals(View.VISIBLE, home.binding.appliedView.visibility)
        val stored = runBlocking { FaceHost().app.settingRepositoryProvider.get().settingDao.getRecentsetting("12").first() }
        assertTrue(stored!!.isapply)
    }
}
