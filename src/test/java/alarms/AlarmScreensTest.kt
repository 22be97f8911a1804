/*
 * Drives the app's alarm screens under Robolectric, as a user would, and checks the outcome in the
 * database reached through the application component and in the shadow AlarmManager. The run
 * helper advances the main looper in 50 ms steps and also sleeps in real time, so database and
 * coroutine work can finish and post back. Each test starts from the state built in setUp: a seen
 * tutorial, one recently played sound, and notifications plus exact alarms allowed. Helpers find
 * the current navigation destination, the alarm list's rows and an alarm's scheduled trigger time.
 */
package alarms

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.alarm.data.AlarmRepository
import app.alarm.fragment.AlarmAdapter
import app.di.AppComponent
import app.extensions.getAlarmPendingIntent
import app.extensions.scheduleRepeatingAlarm
import bindings.AlarmItemBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.AlarmRecievedActivity
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The alarm screens as the user reaches them: the time home's "+" opens the add-alarm screen, its
 * save stores and schedules the alarm that the alarm list then shows; the list's switch, delete
 * sheet and edit; the ringing screen's snooze and dismiss.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fetched from the application component's provider on each access, the same component that
     * the receivers inject from.
     */
    private val repo: AlarmRepository
        get() = (BroadcastReceiverComponentManager.generatedComponent(app) as AppComponent).alarmRepositoryProvider.get()
    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private lateinit var activity: MainActivity
    /**
     * Filled by the create listener, so the last test can check that no player is left playing.
     */
    private val players = ArrayList<MediaPlayer>()
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    /**
     * The last child of the nav host is the current destination.
     */
    private val screen get() = host.childFragmentManager.fragments.last()

    @Before
    fun setUp() {
        // A returning user: the home tutorial was seen, a sound was played before, notifications
        // and exact alarms are allowed.
        SharedHelper.putString(app, "seentutorial", "done")
        // The add-alarm form is expected to show this sound as its default, as the first test
        // asserts.
        runBlocking { repo.alarmSoundDao.addRecentlyPlayed(AlarmSound(1, "Chime", "content://media/internal/audio/media/5")) }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Every player reports a 60 s duration with no preparation delay, so no sound ends by
        // itself during a test.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
    }

    /**
     * run(1000) makes 20 steps of 50 ms. A remainder under 50 ms is dropped, so run(30) does
     * nothing.
     */
    private fun run(millis: Long) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50)
    }

    /**
     * The first emission of the DAO's flow, which is the alarm table as it is now.
     */
    private fun stored() = runBlocking { repo.alarmDao.getAllRecentlyPlayed().first() }

    /** Trigger time of [alarm]'s AlarmManager intent, or null when it is not scheduled. */
    private fun scheduledAt(alarm: AlarmHelper): Calendar? =
        shadowOf(alarmManager).scheduledAlarms.firstOrNull { it.operation == app.getAlarmPendingIntent(alarm) }
            ?.let { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime } }

    /** Opens the time home (alarm list on its first page) from the home screen. */
    private fun openTimeHome(): TimeHomeFragment {
        // setup brings the activity to resumed. The wait lets the start-up work and the home
        // screen settle.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        run(1000)
        host.navController.navigate(R.id.timeHomeFragment)
        run(1500)
        return screen as TimeHomeFragment
    }

    private fun TimeHomeFragment.list() = childFragmentManager.fragments.first { it is SetAlarmFragment } as SetAlarmFragment
    private fun SetAlarmFragment.rows() = binding.alarmsRecyclerView.let { list ->
        (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as AlarmAdapter.AlarmViewHolder).binding }
    }
    private fun AlarmItemBinding.text() = "${alarmtime.text} ${morningTim.text} ${alarmdays.text}"

    @Test
    fun addingAnAlarmStoresSchedulesAndListsIt() {
        val home = openTimeHome()
        // The header's "+" on the time home.
        home.binding.textView!!.performClick()
        run(1000)
        val add = screen as AddAlarmFragment
        val form = add.binding!!
        assertEquals("Chime", form.valueText.text.toString())
        form.timePicker.hour = 7
        form.timePicker.minute = 45
        form.inputEditText.setText("Gym")

        // Notifications refused at the save: nothing is stored, and the save can be tapped again.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        form.titleText.performClick()
        run(500)
        activity.onRequestPermissionsResult(100, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        run(500)
        assertEquals(emptyList<AlarmHelper>(), stored())
        assertFalse(add.isEditing)

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        form.titleText.performClick()
        run(2000)
        val alarm = stored().single()
        // 7 * 60 + 45 = 465 minutes after midnight. The days mask 31 sets bits 0 to 4
        // (1+2+4+8+16), which the list shows as Mon to Fri.
        assertEquals(AlarmHelper(alarm.id, 7 * 60 + 45, 31, true, true, "Chime", "content://media/internal/audio/media/5", "Gym", "5 Minutes"), alarm)
        val at = scheduledAt(alarm)!!
        assertEquals(listOf(7, 45), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
        // The next trigger must fall on a weekday, since the mask leaves out Saturday and Sunday.
        assertTrue(at.get(Calendar.DAY_OF_WEEK) in Calendar.MONDAY..Calendar.FRIDAY)

        // Saving returns to the time home, whose list shows the new alarm.
        assertTrue(screen is TimeHomeFragment)
        run(1000)
        // A row's text is the time, the label and the days, joined by spaces.
        assertEquals(listOf("07:45 Gym Mon, Tue, Wed, Thu, Fri"), (screen as TimeHomeFragment).list().rows().map { it.text() })
    }

    @Test
    fun eachAddButtonOfTheTimeTabOpensTheAddAlarmScreenOnce() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        run(1000)
        val home = screen as NewHomeFragment
        home.binding.tabLayout.getTabAt(2)!!.view.performClick()
        run(1000)
        // The header's "+" twice (coming back, the home screen builds its view afresh), then the
        // list's "Add alarm": each tap opens one add-alarm screen, and one back press leaves it.
        val time = { home.pagerAdapter!!.fragments[2] as TimeHomeFragment }
        // Before each tap, the test waits up to 60 × 50 ms = 3 s for the time page's view to be
        // rebuilt after coming back to the home screen.
        listOf<(TimeHomeFragment) -> android.view.View>({ it.binding.textView }, { it.binding.textView },
            { it.list().requireView().findViewById(R.id.addalarm)!! }).forEach { button ->
            repeat(60) { if (time().view == null) run(50) }
            button(time()).performClick()
            run(1000)
            assertTrue(screen is AddAlarmFragment)
            // A count of 1 means the tap opened exactly one screen, not two stacked copies.
            assertEquals(1, host.childFragmentManager.backStackEntryCount)
            activity.onBackPressedDispatcher.onBackPressed()
            run(1000)
            assertTrue(screen is NewHomeFragment)
        }
    }

    @Test
    fun anAlarmDeletedFromTheSheetShownWithoutExactAlarmsIsUnscheduled() {
        // A days value of -1 makes a one-time alarm, which the list shows as "Today".
        val once = AlarmHelper(2, 9 * 60 + 30, -1, true, label = "Call", alarmSoundUri = "silent", snoozetime = "5 Minutes")
        // Stored and scheduled directly, without going through the form.
        runBlocking { repo.alarmDao.addRecentlyPlayed(once); app.scheduleRepeatingAlarm(once, app) }
        // Without exact-alarm permission the list hands the alarm to this sheet.
        openTimeHome().list().onAlarmSelected(stored().single())
        // textView16 is the sheet's delete confirmation.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.textView16)!!.performClick()
        run(1000)
        assertEquals(emptyList<AlarmHelper>(), stored())
        assertNull(scheduledAt(once))
    }

    @Test
    fun theListSwitchesOffEditsAndDeletes() {
        // 6 * 60 = 360 minutes. Mask 127 sets all seven day bits, shown as "Every day".
        val daily = AlarmHelper(1, 6 * 60, 127, true, label = "Run", alarmSoundUri = "silent", snoozetime = "5 Minutes")
        val once = AlarmHelper(2, 9 * 60 + 30, -1, true, label = "Call", alarmSoundUri = "silent", snoozetime = "5 Minutes")
        runBlocking { listOf(daily, once).forEach { repo.alarmDao.addRecentlyPlayed(it); app.scheduleRepeatingAlarm(it, app) } }
        val list = openTimeHome().list()
        // The one-time alarm is listed first, so below, index 1 is the daily alarm and index 0 is
        // "Call".
        assertEquals(listOf("09:30 Call Today", "06:00 Run Every day"), list.rows().map { it.text() })

        // The switch turns the daily alarm off: stored off and no longer scheduled.
        list.rows()[1].alarmcheckbox.performClick()
        run(500)
        // Turned off by the switch tap on row 1.
        assertFalse(stored().first { it.id == 1 }.isAlarmEnabled)
        assertNull(scheduledAt(daily))

        // Delete through the sheet: gone from the database, the schedule and the list.
        list.rows()[0].deleteAction.performClick()
        // Row 0 is "Call". Confirming removes it from the database, the schedule and the list.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.textView16)!!.performClick()
        run(1000)
        assertEquals(listOf(1), stored().map { it.id })
        assertNull(scheduledAt(once))
        assertEquals(listOf("06:00 Run Every day"), list.rows().map { it.text() })

        // A tap opens it in the editor; saving the new time stores it on and schedules it.
        list.rows()[0].root.performClick()
        run(1000)
        val form = (screen as AddAlarmFragment).binding!!
        // The editor opens prefilled with the stored 06:00.
        assertEquals(listOf(6, 0), listOf(form.timePicker.hour, form.timePicker.minute))
        form.timePicker.minute = 20
        form.titleText.performClick()
        run(1500)
        // After saving from the editor, the alarm holds the form's sound, Chime, instead of
        // "silent".
        assertEquals(AlarmHelper(1, 6 * 60 + 20, 127, true, true, "Chime", "content://media/internal/audio/media/5", "Run", "5 Minutes"), stored().single())
        assertEquals(listOf(6, 20), scheduledAt(daily)!!.let { listOf(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE)) })
    }

    @Test
    fun theRingingScreenSnoozesAndDismisses() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        /** Fires [alarm] through AlarmManager and opens the screen its ringing notification shows. */
        fun ring(alarm: AlarmHelper): AlarmRecievedActivity {
            runBlocking { repo.alarmDao.addRecentlyPlayed(alarm) }
            app.scheduleRepeatingAlarm(alarm, app)
            // Fires the alarm by sending its scheduled PendingIntent directly, without moving the
            // clock.
            shadowOf(alarmManager).scheduledAlarms.first { it.operation == app.getAlarmPendingIntent(alarm) }.operation!!.send()
            // Waits up to 3 s for the ringing notification, which is keyed by the alarm id.
            repeat(60) { if (notifications.getNotification(alarm.id) == null) run(50) }
            // Opens the ringing screen with the notification's own content intent, as tapping it
            // would.
            val intent = shadowOf(notifications.getNotification(alarm.id).contentIntent).savedIntent
            return Robolectric.buildActivity(AlarmRecievedActivity::class.java, intent).setup().get().also { run(300) }
        }
        // The current time in minutes after midnight, so each alarm is set for now.
        val now = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }

        val snoozed = AlarmHelper(3, now, -1, true, label = "Nap", alarmSoundUri = "content://media/internal/audio/media/3", snoozetime = "10 Minutes")
        val screen = ring(snoozed)
        assertEquals("Nap", screen.binding!!.textView2.text.toString())
        // Taken just before the tap. A 10-minute snooze then gives 600000 ms, and 599000 to 605000
        // is accepted to absorb rounding and elapsed run time.
        val tapped = System.currentTimeMillis()
        // textView130 snoozes, textView13 dismisses.
        screen.binding!!.textView130.performClick()
        run(300)
        assertNull(notifications.getNotification(3))
        assertTrue(screen.isFinishing)
        val at = scheduledAt(snoozed)!!.timeInMillis - tapped
        assertTrue("snoozed to +$at ms", at in 10 * 60_000L - 1000..10 * 60_000L + 5000)

        // No snoozetime is given, so the default applies.
        val dismissed = ring(AlarmHelper(4, now, -1, true, label = "Up", alarmSoundUri = "content://media/internal/audio/media/4"))
        dismissed.binding!!.textView13.performClick()
        run(300)
        assertNull(notifications.getNotification(4))
        assertTrue(dismissed.isFinishing)
        // After both snooze and dismiss, no created player may still be playing.
        assertFalse(players.any { it.isPlaying })
    }
}
