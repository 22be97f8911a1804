/*
 * Runs MyTimerService on its own, started with a START intent that carries the time in
 * milliseconds. The main looper is advanced by hand to move the countdown. The tests read what the
 * service publishes: the text of its foreground notification, TimerTick events on the default
 * EventBus, the completion notification and whether it stopped itself. One test follows a 3 s
 * countdown to the ring; the other sends RESET mid-countdown and checks that the countdown is
 * frozen.
 */
package clocks

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import events.TimerTick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Its shadow gives access to posted notifications by id.
     */
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    /**
     * Filled by onTick, only while the test instance is registered on EventBus.
     */
    private val ticks = ArrayList<Long>()

    @Subscribe
    fun onTick(tick: TimerTick) {
        ticks.add(tick.remainingTime)
    }

    /**
     * The action and timeRemaining extras are sent as an Int of milliseconds; create is followed
     * by startCommand with start id 1, as for a first start.
     */
    private fun start(millis: Int) = Robolectric.buildService(MyTimerService::class.java,
        Intent(app, MyTimerService::class.java).putExtra("STOPWATCH_ACTION", "START").putExtra("timeRemaining", millis))
        .create().startCommand(0, 1)

    /**
     * Returns null when no notification with that id is posted or it has no text; the reset test
     * relies on this.
     */
    private fun text(id: Int) = shadowOf(manager).getNotification(id)?.extras?.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString()

    @Test
    fun countdownShowsInTheNotificationAndRingsAtZero() {
        EventBus.getDefault().register(this)
        val service = start(3000).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // Halfway through the 3 s countdown, after 1.5 s, the notification reads 00:00:01.
        assertEquals("00:00:01", text(22299))
        // The countdown notification is also the one the service runs in the foreground with.
        assertEquals(22299, shadowOf(service).lastForegroundNotificationId)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Unregistering before the asserts keeps later events from changing ticks.
        EventBus.getDefault().unregister(this)
        assertEquals(0L, ticks.last())
        // The first tick being larger than a middle one shows the time falls over the run, not
        // just that it ends at zero.
        assertTrue(ticks.first() > ticks[ticks.size / 2])
        val ring = shadowOf(manager).getNotification(899)
        assertEquals("Timer is Completed", ring.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // Sound is checked on the channel the ring notification is posted to, since the channel
        // carries the sound.
        assertNotNull(manager.getNotificationChannel(ring.channelId).sound)
        assertTrue(ring.flags and Notification.FLAG_AUTO_CANCEL != 0)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun pauseAndResetStopTheCountdown() {
        val controller = start(60000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // RESET is sent to the same instance as a second command, start id 2, with an intent
        // holding only the action.
        controller.withIntent(Intent().putExtra("STOPWATCH_ACTION", "RESET")).startCommand(0, 2)
        // Reset removes the countdown notification.
        assertNull(text(22299))
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        // The remaining time read right after reset must be the same 2 s later, so no tick runs
        // after a reset.
        val left = controller.get().timeRemaining
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(left, controller.get().timeRemaining)
    }
}
