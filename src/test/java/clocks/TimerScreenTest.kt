/*
 * Drives the timer screen and the timer service it starts under Robolectric. The private run
 * helper advances the main looper in 100 ms steps. Before each step it hands every service intent
 * the app has started to one MyTimerService controller. This lets the fragment's start, pause and
 * reset requests reach the service, and lets the countdown come back to the views. One test checks
 * that a TimerPicker built with a selected-colour attribute still records a minute after
 * scrolling. The other walks a full cycle: start, pause, resume, completion, reset, refusing
 * 00:00:00 and starting again.
 */
package clocks

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import com.example.ticker.core.ui.TimerPicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerScreenTest {
    /**
     * The Robolectric application; its shadow holds the queue of started services that run drains.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on the first started intent and then reused, so every start, pause and reset reaches
     * the same service instance; it stays null when a test never starts the service.
     */
    private var service: ServiceController<MyTimerService>? = null
    /**
     * Start ids increase with each delivered command, the first being 1.
     */
    private var startId = 0

    /** Lets the screen and the timer service it drives run for [millis] of the clock. */
    private fun run(millis: Long) {
        // Time is cut to whole 100 ms steps: run(1500) makes 15 steps, while run(250) makes 2 and
        // advances only 200 ms.
        repeat((millis / 100).toInt()) {
            while (true) {
                // Drains every intent queued since the last step, not just one, so several
                // requests made between steps reach the service in the order they were started.
                val intent: Intent = shadowOf(app).nextStartedService ?: break
                // The service is created once; later intents go through startCommand on the
                // existing controller.
                val controller = service ?: Robolectric.buildService(MyTimerService::class.java).create().also { service = it }
                // Each intent is delivered as a fresh command with the next start id.
                controller.withIntent(intent).startCommand(0, ++startId)
            }
            // Advancing the looper after delivery lets the service's scheduled countdown work and
            // the fragment's view updates run for this step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @After
    fun stopService() {
        // Destroys the service so its pending work does not carry into the next test; nothing
        // happens if no service was started.
        service?.destroy()
    }

    @Test
    fun aPickerWithAnotherSelectedColourRecordsTheTimeScrolledTo() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The selected colour is given as a red attribute value, the case this test covers.
        val picker = TimerPicker(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.pickerSelectedColor, "#FF0000").build())
        activity.setContentView(picker)
        // Half a second lets the picker lay out before it is scrolled.
        run(500)
        picker.binding.rvMinutes.smoothScrollToPosition(5)
        // Two seconds let the smooth scroll settle; the assertion message shows the recorded value
        // if the check fails.
        run(2000)
        assertTrue(picker.currentlySelectedTimeMinutes, picker.currentlySelectedTimeMinutes.isNotEmpty())
    }

    @Test
    fun setTimeCountsDownPausesResumesRingsResetsAndStartsAgain() {
        // The permission is granted so the service may post its notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val screen = TimerFragment()
        // commitNow attaches the fragment synchronously, so its binding exists once the following
        // run has settled.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commitNow()
        run(500)
        val views = screen.binding!!
        // pick writes the picker's fields directly rather than scrolling: hour and minute "00",
        // seconds as given.
        fun pick(seconds: String) = views.timePicker.run {
            currentlySelectedTimeHour = "00"
            currentlySelectedTimeMinutes = "00"
            currentlySelectedTimeSeconds = seconds
        }
        pick("04")
        // In this test the same stateIconId tap starts, pauses and resumes, depending on the
        // timer's state.
        views.stateIconId.performClick()
        run(1500)
        assertEquals(View.GONE, views.timePicker.visibility)
        // A 4 s timer shows 00:00:03 after 1.5 s, and the picker is hidden while it runs.
        assertEquals("00:00:03", views.progressbar.countdownText)

        views.stateIconId.performClick()
        run(300)
        // The text is captured 300 ms after the pause tap; 1.5 s later it must be unchanged, and
        // the button must read Resume.
        val held = views.progressbar.countdownText
        run(1500)
        assertEquals(held, views.progressbar.countdownText)
        assertEquals("Resume", views.pause.text.toString())

        views.stateIconId.performClick()
        run(1000)
        // A plain string comparison works because the text is fixed-width HH:MM:SS, for example
        // "00:00:01" < "00:00:03".
        assertTrue(views.progressbar.countdownText < held)
        // Resumed with under a minute left, the label gives the seconds left, not the 4 set.
        assertTrue(views.nextAlarm.text.toString(), views.nextAlarm.text.toString() in listOf("1 sec", "2 sec", "3 sec"))
        // Four more seconds is longer than the time that was left, so the timer completes and
        // shows the completed layout with textView18.
        run(4000)
        assertEquals(View.VISIBLE, views.completedtlayout.visibility)
        assertTrue(views.textView18.isShown)

        // Tapping textView18 here resets the screen: the picker returns with empty seconds, the
        // progress bar and completed layout are hidden, and Start shows instead of Pause.
        views.textView18.performClick()
        run(300)
        assertEquals(View.VISIBLE, views.timePicker.visibility)
        assertEquals(View.GONE, views.progressbar.visibility)
        assertEquals("", views.timePicker.currentlySelectedTimeSeconds)
        assertEquals(View.GONE, views.completedtlayout.visibility)
        assertTrue(views.stateIconId.isShown && views.start.isShown && !views.pause.isShown)

        // 00:00:00 is refused; then one tap with a time set starts a new timer.
        pick("00")
        views.stateIconId.performClick()
        run(300)
        // The refusal is read from the textToast view inside the latest custom toast.
        assertEquals("Please Select Time", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textToast)!!.text.toString())
        pick("05")
        views.stateIconId.performClick()
        run(1500)
        assertEquals(View.GONE, views.timePicker.visibility)
        // The new 5 s timer also reads one second below its set time after 1.5 s.
        assertEquals("00:00:04", views.progressbar.countdownText)

        // Reset of a running timer brings back the Start button.
        views.textView18.performClick()
        run(300)
        // Reset works in the middle of a countdown too, not only after completion.
        assertTrue(views.timePicker.isShown && views.start.isShown && !views.pause.isShown)
    }
}
