/*
 * Starts MyStopwatchService directly with STOPWATCH_ACTION intents. It checks that the service
 * counts on its own, shows its time in notification 333 and holds still when paused. It also
 * checks that dismissing the notification resets the service and stops it. The delete intent is
 * followed by hand: the receiver is called directly, and the service start it records is fed back
 * to the same controller.
 */
package clocks

import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyStopWatchReceiver
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StopwatchServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each command travels as the STOPWATCH_ACTION extra on an intent addressed to the service.
     */
    private fun action(name: String) = Intent(app, MyStopwatchService::class.java).putExtra("STOPWATCH_ACTION", name)

    @Test
    fun serviceCountsWithoutTheScreenShowsItInItsNotificationAndItsReceiverResetsIt() {
        val controller = Robolectric.buildService(MyStopwatchService::class.java, action("START")).create().startCommand(0, 1)
        val service = controller.get()
        // Real time has to pass for the count to move; the test never idles the looper here.
        Thread.sleep(300)
        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(333)
        val shown = notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString()
        // After about 300 ms only the last two digits may be non-zero, and they must not both be
        // zero.
        assertTrue(shown, Regex("00:00:00:\\d\\d").matches(shown) && shown != "00:00:00:00")

        controller.withIntent(action("PAUSE")).startCommand(0, 2)
        val held = service.elapsedTime
        Thread.sleep(100)
        assertEquals(held, service.elapsedTime)

        // Dismissing the notification goes to MyStopWatchReceiver with status "cancel", which resets.
        val dismissed = shadowOf(notification.deleteIntent).savedIntent
        assertEquals(MyStopWatchReceiver::class.java.name, dismissed.component!!.className)
        MyStopWatchReceiver().onReceive(app, dismissed)
        val sent = shadowOf(app).nextStartedService
        assertEquals("RESET", sent.getStringExtra("STOPWATCH_ACTION"))
        // The receiver's start is only recorded, so the test delivers it to the same service as
        // start 3.
        controller.withIntent(sent).startCommand(0, 3)
        assertEquals(0, service.elapsedTime)
        assertNull(shadowOf(manager).getNotification(333))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
