/*
 * Drives the live-wallpaper service's engine with screen-on and screen-off broadcasts, and checks
 * which of them start the overlay night-clock activity under each value of the displaypermission
 * key. The face is chosen and the key set before the engine exists. The engine is then created and
 * broadcasts are sent, first with the key false and then with it true. The intent that gets
 * started is used to launch the activity, whose current face is drawn and read for the time, and a
 * tap on its root must finish it.
 */
package settings

import android.content.Intent
import android.os.Looper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThirdDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.ClockKLiveWallpaperService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.OverlayCydaVioScreen
import faces.FaceHost
import faces.drawFace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/**
 * The live wallpaper registers ScreenStateReceiver; when the screen goes off and drawing over other
 * apps is allowed, it opens the overlay night clock, which shows the wallpaper's chosen face.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenStateTest {
    /**
     * Steps the main looper 50 ms at a time and also sleeps for real, so clock-driven code sees
     * time pass; 300 gives six steps, and any remainder under 50 is dropped.
     */
    private fun run(millis: Long) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50)
    }

    @Test
    fun screenOffOpensTheOverlayNightClockWithTheChosenFaceOnlyWhenAllowed() {
        val app = RuntimeEnvironment.getApplication()
        // The chosen face is style 2 in 24-hour format, which is why the time is later checked in
        // H:mm form.
        FaceHost().chooseForWallpaper(SettingHelper(selectedTem = 2, hourformat = "24 Hours", isapply = true))
        SharedHelper.putString(app, "displaypermission", "false")
        val controller = Robolectric.buildService(ClockKLiveWallpaperService::class.java).create()
        // The engine's onCreate is called by hand, with a null holder, before any broadcast is
        // sent.
        val engine = controller.get().onCreateEngine()
        engine.onCreate(null)
        run(300)

        // Screen on, and screen off without the overlay permission, open nothing.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        run(100)
        // nextStartedActivity removes what it returns, so null here means neither of the two
        // broadcasts started anything.
        assertNull(shadowOf(app).nextStartedActivity)

        SharedHelper.putString(app, "displaypermission", "true")
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        run(100)
        val started = shadowOf(app).nextStartedActivity
        // Only the component's class name is compared; the intent's extras and flags are not
        // checked.
        assertEquals(OverlayCydaVioScreen::class.java.name, started.component?.className)

        // The activity is built from the very intent that was started, so it gets whatever extras
        // came with it.
        val screen = Robolectric.buildActivity(OverlayCydaVioScreen::class.java, started).setup().get()
        run(800)
        val face = screen.currentView
        assertTrue(face.toString(), face is ThirdDigitalNightClockm)
        // The time is formatted both before and after drawing, so a minute that rolls over during
        // the draw still matches; for example, 9:59 before and 10:00 after.
        val before = SimpleDateFormat("H:mm", Locale.ENGLISH).format(Date())
        val shown = drawFace(face!!).texts.map { it.first }
        val after = SimpleDateFormat("H:mm", Locale.ENGLISH).format(Date())
        assertTrue(shown.toString(), before in shown || after in shown)

        // A tap closes it.
        screen.findViewById<android.view.View>(R.id.overlay_root)!!.performClick()
        assertTrue(screen.isFinishing)
        // The engine is destroyed before the service, undoing the onCreate that was called by hand
        // above.
        engine.onDestroy()
        controller.destroy()
    }
}
