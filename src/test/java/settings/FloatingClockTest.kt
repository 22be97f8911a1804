/*
 * Starts the floating-clock service twice and checks that the second start takes down the first
 * window instead of adding another. It also checks that the window holds a TextClock, that tapping
 * the window stops the service, and that destroying the service detaches the window.
 */
package settings

import android.content.Intent
import android.widget.TextClock
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.services.FloatingWindowService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FloatingClockTest {
    @Test
    fun floatingClockShowsItsWindowAndATapRemovesIt() {
        // The controller is kept so that the later start (id 2) and destroy() reach the same
        // service instance.
        val controller = Robolectric.buildService(FloatingWindowService::class.java, Intent()).create().startCommand(0, 1)
        val service = controller.get()
        // Runs the tasks queued on the main looper so the window is in place before floatingView
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Started again while showing: the earlier window goes, the new one stays alone.
        val first = service.floatingView!!
        controller.startCommand(0, 2)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(first.isAttachedToWindow)
        val window = service.floatingView!!
        assertTrue(window.isAttachedToWindow)
        assertTrue(window.findViewById<TextClock>(R.id.floating_time) != null)
        window.performClick()
        // isStoppedBySelf only turns true after the service calls stopSelf, so the tap ends the
        // service from inside it.
        assertTrue(shadowOf(service).isStoppedBySelf)
        // destroy() still runs onDestroy after stopSelf, and the window must be gone afterwards.
        controller.destroy()
        assertFalse(window.isAttachedToWindow)
    }
}
