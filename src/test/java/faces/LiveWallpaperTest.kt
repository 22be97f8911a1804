/*
 * Runs the live wallpaper service's engine end to end. Face 1 is stored as the applied choice
 * through FaceHost, a local weather server is started, and the settings are pointed at it. The
 * engine is given a surface holder whose lockCanvas returns whichever TextCanvas the test
 * currently holds. Time advances in 50 ms steps, both on the main looper and in real time. The
 * recorded texts are then checked for the current hour in red, and checked again for red after the
 * canvas is swapped.
 */
package faces

import android.graphics.Canvas
import android.os.Looper
import android.service.wallpaper.WallpaperService
import com.android.internal.view.BaseSurfaceHolder
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.ClockKLiveWallpaperService
import org.junit.Assert.assertTrue
import standin.weather.WeatherAddressServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/**
 * The live wallpaper's engine, on a surface that hands out a test canvas (Robolectric's wallpaper
 * surface gives none): it draws the chosen face with its applied settings, and again a second later.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveWallpaperTest {
    /**
     * Each step moves the main looper's clock and also sleeps the same 50 ms, so that work on
     * other threads can progress. The remainder below 50 ms is dropped: 1100 gives 22 steps, and
     * anything under 50 gives none.
     */
    private fun run(millis: Long) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50)
    }

    @Test
    fun wallpaperDrawsTheChosenFaceAndFollowsTheClock() {
        // selectedTem = 1 selects the face; red and 24 h are what the assertions below look for.
        FaceHost().chooseForWallpaper(SettingHelper(selectedTem = 1, hourformat = "24 Hours", clockColor = "#FF0000", changebg = "yes", isapply = true))

        // Kept so the server can be stopped at the end.
        val weather = WeatherAddressServer.start().pointSettingsHere()
        val controller = Robolectric.buildService(ClockKLiveWallpaperService::class.java).create()
        val engine = controller.get().onCreateEngine()
        // A var because lockCanvas reads it on every frame; reassigning it sends later frames to a
        // new canvas.
        var canvas = TextCanvas()
        val surface = object : BaseSurfaceHolder() {
            override fun onUpdateSurface() {}
            override fun onRelayoutContainer() {}
            override fun onAllowLockCanvas() = true
            override fun isCreating() = false
            override fun setKeepScreenOn(screenOn: Boolean) {}
            override fun lockCanvas(): Canvas = canvas
            override fun unlockCanvasAndPost(c: Canvas) {}
        }
        // The engine keeps its holder in a private field of WallpaperService.Engine. It is set by
        // reflection before onCreate, so the engine draws through this holder.
        WallpaperService.Engine::class.java.getDeclaredField("mSurfaceHolder").apply { isAccessible = true }.set(engine, surface)
        engine.onCreate(surface)
        // The first frame comes before the stored settings are read; the next, a second later, has them.
        run(1500)
        // The hour in the default zone, unpadded; toIntOrNull matches both "9" and "09" to 9.
        val hour = SimpleDateFormat("H", Locale.ENGLISH).format(Date()).toInt()
        val red = 0xFFFF0000.toInt()
        assertTrue(canvas.texts.toString(), canvas.texts.any { it.first.toIntOrNull() == hour && it.second == red })
        // A fresh canvas, so the next check sees only frames drawn after this point.
        canvas = TextCanvas()
        run(1100)
        // The second round checks only that something is drawn in red, not the hour.
        assertTrue(canvas.texts.toString(), canvas.texts.any { it.second == red })
        // Teardown runs engine, then service, then server; an earlier failing assertion skips it.
        engine.onDestroy()
        controller.destroy()
        weather.stop()
    }
}
