/*
 * Drives the stopwatch page through its views under Robolectric: start, pause, laps, reset,
 * keeping laps across screens, pausing the page, and reopening from its notification into the main
 * screen. run() advances time in 50 ms steps. It hands each service start the screen requests to
 * one MyStopwatchService controller, since Robolectric records starts without running them. As the
 * assertions show, imageView22 toggles start and pause, imageView2400 takes a lap and imageView245
 * resets. Notification 333 belongs to the stopwatch and must be gone after a reset.
 */
package clocks

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlarmManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StopwatchScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built when each test instance is created; JUnit makes a new instance per test, so every test
     * gets its own set-up host.
     */
    private val host = Robolectric.buildActivity(HostActivity::class.java).setup()
    private val activity = host.get()
    /**
     * Created on the first recorded start and reused afterwards, so every start command reaches
     * one service instance; startId numbers those commands.
     */
    private var service: ServiceController<MyStopwatchService>? = null
    private var startId = 0

    /** Lets the screen, the service it starts and the database work run for [millis]. */
    private fun run(millis: Long) {
        // millis is cut to whole 50 ms steps: 300 gives 6 steps and 1500 gives 30.
        repeat((millis / 50).toInt()) {
            // Drains every start recorded so far, in order, before the clock moves.
            while (true) {
                val intent: Intent = shadowOf(app).nextStartedService ?: break
                val controller = service ?: Robolectric.buildService(MyStopwatchService::class.java).create().also { service = it }
                controller.withIntent(intent).startCommand(0, ++startId)
            }
            // Advances the main looper's clock by 50 ms and runs what is due. The real sleep lets
            // work on other threads progress too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @After
    fun stopService() {
        service?.destroy()
    }

    private fun show(): StopWatchFragment {
        val fragment = StopWatchFragment()
        // Replacing android.R.id.content swaps out any earlier stopwatch page, which matters when
        // show() runs a second time.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        run(300)
        return fragment
    }

    private fun StopWatchFragment.time() = binding!!.stopwatchtime.text.toString()
    /**
     * Reads only the rows attached as child views, so laps outside the list's laid-out area are
     * not returned.
     */
    private fun StopWatchFragment.laps() = binding!!.recyclerView.let { list ->
        (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as app.stopwatch.LapAdapter.LapViewHolder).binding.serialnbr.text.toString() }
    }

    @Test
    fun startCountsPauseHoldsResumeContinuesAndLapsComeBackWithTheScreen() {
        val screen = show()
        screen.binding!!.imageView22.performClick()
        run(600)
        val running = screen.time()
        assertNotEquals("00:00:00:00", running)
        assertEquals("Pause", screen.binding!!.textView211.text.toString())

        // Tapped twice, 300 ms apart, to take two laps.
        screen.binding!!.imageView2400.performClick()
        run(300)
        screen.binding!!.imageView2400.performClick()
        run(1500)
        assertEquals(listOf("Lap 1", "Lap 2"), screen.laps())

        pauseAndResume(screen)

        // The laps are kept in the database: a new screen shows them again.
        val again = show()
        // The new page needs time to load the laps before the rows appear.
        run(1500)
        assertEquals(listOf("Lap 1", "Lap 2"), again.laps())
    }

    /** The Time tab's pager pauses the page when the user swipes away and resumes it on return. */
    private fun swipeAwayAndBack(screen: StopWatchFragment) {
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)) {
            activity.supportFragmentManager.beginTransaction().setMaxLifecycle(screen, state).commitNow()
            run(300)
        }
    }

    @Test
    fun resetClearsTheTimeTheLapsAndTheNotification() {
        val screen = show()
        screen.binding!!.imageView22.performClick()
        run(400)
        swipeAwayAndBack(screen)
        screen.binding!!.imageView2400.performClick()
        run(1500)
        // This tap pauses the stopwatch; the reset control is checked as visible in this paused
        // state.
        screen.binding!!.imageView22.performClick()
        run(700)
        assertEquals(View.VISIBLE, screen.binding!!.imageView245.visibility)
        screen.binding!!.imageView245.performClick()
        run(1500)
        assertEquals("00:00:00:00", screen.time())
        // Uses the adapter's count rather than the visible rows, so no lap can go unseen.
        assertEquals(0, screen.lapAdapter.itemCount)
        assertEquals("Start", screen.binding!!.textView21.text.toString())
        run(2000)
        assertNull(notification())
    }

    /**
     * Returns null when no notification with id 333 is posted.
     */
    private fun notification() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(333)

    /** The first tap on the running stopwatch pauses it, the second resumes it. */
    private fun pauseAndResume(screen: StopWatchFragment) {
        screen.binding!!.imageView22.performClick()
        run(300)
        val held = screen.time()
        run(300)
        assertEquals(held, screen.time())
        assertEquals("Resume", screen.binding!!.textView211.text.toString())
        screen.binding!!.imageView22.performClick()
        run(300)
        // A string comparison works here because the time text is fixed-width and zero-padded; for
        // example, 00:00:01:20 sorts after 00:00:00:90.
        assertTrue(screen.time() > held)
        assertEquals("Pause", screen.binding!!.textView211.text.toString())
    }

    @Test
    fun aRunningStopwatchReopenedFromItsNotificationOrOnTheTimeTabPausesAndResets() {
        show().binding!!.imageView22.performClick()
        run(600)
        // Its notification clears the task and opens the main screen on the Time tab's Stopwatch page.
        val tapped = shadowOf(notification()!!.contentIntent).savedIntent
        // The host is torn down, so only the main activity opened from the notification remains.
        host.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, tapped).setup().get()
        run(3000)
        // The home fragment is the NavHostFragment's primary navigation fragment, and page 2 of
        // its pager is the Time tab.
        val home = (main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment as NewHomeFragment
        fun time() = home.pagerAdapter!!.fragments[2] as TimeHomeFragment
        // Exactly one stopwatch page must exist under the Time tab.
        fun page() = time().childFragmentManager.fragments.filterIsInstance<StopWatchFragment>().single()
        val first = page()
        pauseAndResume(first)

        // Away from the Time tab while it runs (its Alarm page's "+", then back, lands on the home
        // styles), and back to the Time tab's Stopwatch page, which is built afresh.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        time().binding.tabLayout!!.getTabAt(0)!!.view.performClick()
        run(500)
        time().binding.textView!!.performClick()
        run(1000)
        main.onBackPressedDispatcher.onBackPressed()
        run(1000)
        home.binding.tabLayout.getTabAt(2)!!.view.performClick()
        run(1000)
        time().binding.tabLayout!!.getTabAt(2)!!.view.performClick()
        run(1000)
        val screen = page()
        // A different fragment instance shows the page was rebuilt rather than reused.
        assertNotEquals(first, screen)
        pauseAndResume(screen)
        // Pauses first, matching the other test, where reset is tapped on a paused stopwatch.
        screen.binding!!.imageView22.performClick()
        run(500)
        screen.binding!!.imageView245.performClick()
        run(3000)
        assertEquals("00:00:00:00", screen.time())
        assertNull(notification())
    }
}
