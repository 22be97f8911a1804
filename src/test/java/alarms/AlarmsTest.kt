/*
 * Drives the app's alarm scheduling, ringing, snooze, dismiss and boot handling under Robolectric,
 * with the default time zone shifted so every test runs near local noon. Each test builds
 * AlarmHelper rows, stores them through the repository from the app's Hilt component, and triggers
 * the app by calling its scheduling extensions, sending the captured PendingIntents or
 * broadcasting intents. Results are read back from the shadow AlarmManager's scheduled list, the
 * shadow NotificationManager and the MediaPlayers recorded when created. settle pumps the main
 * looper and sleeps, so work on other threads can finish before the assertions.
 */
package alarms

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import app.alarm.data.AlarmRepository
import app.extensions.cancelAlarmClock
import app.extensions.getAlarmPendingIntent
import app.extensions.scheduleRepeatingAlarm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MySnoozeService
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.AlarmRecievedActivity
import java.io.IOException
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import app.di.AppComponent
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * The alarm jobs below the screens: scheduling with AlarmManager, ringing when AlarmReceiver
 * fires, snooze and dismiss from the ringing notification, re-arming after boot.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * Read from the app's generated Hilt component on each access rather than built here, so the
     * tests write to the same store that component provides.
     */
    private val repo: AlarmRepository
        get() = (BroadcastReceiverComponentManager.generatedComponent(app) as AppComponent).alarmRepositoryProvider.get()
    /**
     * Holds every MediaPlayer created, in creation order, filled by the listener set in setUp.
     * Tests call single() on it, so an extra player fails the test unless the test filters by
     * isPlaying.
     */
    private val players = ArrayList<MediaPlayer>()
    /**
     * Holds the default zone from before setUp shifts it; tearDown restores it.
     */
    private lateinit var zone: TimeZone

    @Before
    fun setUp() {
        // Local time around noon, so "later today" and "already past" never cross midnight.
        zone = TimeZone.getDefault()
        // The offset is 12 minus the UTC hour, so the local hour becomes 12. At 20:xx UTC the zone
        // is GMT-08:00, and at 03:xx UTC it is GMT+09:00. %+03d writes the sign and two digits,
        // and UTC hours 0..23 give offsets +12..-11.
        val hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - hour)))
        // Every media source reports a 60 s duration and no preparation delay, so players can
        // prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
    }

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    /**
     * Minutes since local midnight; for example, 12:07 gives 727.
     */
    private fun nowMinutes() = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }

    /** Start of minute [minutes] of the day [days] days from today. */
    private fun at(minutes: Int, days: Int): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, minutes); set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0); add(Calendar.DATE, days)
    }.timeInMillis

    /**
     * Matches scheduled entries against the PendingIntent the app builds for this alarm. Null
     * means nothing is pending for it; with several matches, the first one wins.
     */
    private fun scheduledAt(alarm: AlarmHelper): Long? {
        val intent = app.getAlarmPendingIntent(alarm)
        return shadowOf(alarmManager).scheduledAlarms.firstOrNull { it.operation == intent }?.triggerAtTime
    }

    /**
     * Passes only if the trigger falls 0 to 1999 ms after expected. at() gives second 0 of the
     * minute, and a trigger earlier than that fails.
     */
    private fun assertScheduled(alarm: AlarmHelper, expected: Long) {
        val at = scheduledAt(alarm)
        assertNotNull("alarm ${alarm.id} not scheduled", at)
        assertTrue("alarm ${alarm.id} at $at, expected $expected", at!! - expected in 0..1999)
    }

    /**
     * Blocks until each row has been added through the DAO, so intents sent afterwards find the
     * stored alarms.
     */
    private fun save(vararg alarms: AlarmHelper) = runBlocking { alarms.forEach { repo.alarmDao.addRecentlyPlayed(it) } }

    /**
     * Runs up to 100 rounds of idling the main looper, checking until and sleeping 50 ms of real
     * time, about 5 s in all. The sleeps let work on other threads post back. settle never fails
     * by itself; the assertions after it do.
     */
    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun schedulesAtTheNextOccurrenceAndCancels() {
        val now = nowMinutes()
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Maps Calendar's DAY_OF_WEEK (Sunday 1 to Saturday 7) to the days mask. Monday 2 gives
        // (2+5)%7 = 0, Sunday 1 gives 6 and Saturday 7 gives 5.
        val bit = { dow: Int -> 1 shl ((dow + 5) % 7) } // Monday is bit 0
        // Per the assertions below, days -1 fires once at the next occurrence, and -2 goes to the
        // next day even when the time is still ahead today.
        val later = AlarmHelper(id = 1, alarmTimeInMinutes = now + 30, days = -1, isAlarmEnabled = true)
        val past = AlarmHelper(id = 2, alarmTimeInMinutes = now - 30, days = -1, isAlarmEnabled = true)
        val tomorrow = AlarmHelper(id = 3, alarmTimeInMinutes = now + 30, days = -2, isAlarmEnabled = true)
        val weeklyPast = AlarmHelper(id = 4, alarmTimeInMinutes = now - 30, days = bit(today), isAlarmEnabled = true)
        // Picks the bit for the weekday two days on, wrapping past Saturday. Monday 2 gives 4
        // (Wednesday). Friday 6 gives 8-7 = 1 (Sunday). Saturday 7 gives 0+2-7 = -5, whose bit
        // (-5+5)%7 = 0 is Monday.
        val inTwoDays = AlarmHelper(id = 5, alarmTimeInMinutes = now - 30, days = bit(today % 7 + 1 + 1 - if (today >= 6) 7 else 0), isAlarmEnabled = true)
        listOf(later, past, tomorrow, weeklyPast, inTwoDays).forEach { app.scheduleRepeatingAlarm(it, app) }

        assertScheduled(later, at(now + 30, 0))
        // A one-time alarm whose minute has already passed today moves to tomorrow. A weekly alarm
        // set only for today with its time passed moves a week ahead.
        assertScheduled(past, at(now - 30, 1))
        assertScheduled(tomorrow, at(now + 30, 1))
        assertScheduled(weeklyPast, at(now - 30, 7))
        assertScheduled(inTwoDays, at(now - 30, 2))

        app.cancelAlarmClock(later)
        assertNull(scheduledAt(later))
        // Cancelling one alarm must leave the other alarms' entries in place.
        assertScheduled(past, at(now - 30, 1))
    }

    /** Fires [alarm] through its AlarmManager intent and waits for the ringing notification. */
    private fun fire(alarm: AlarmHelper) {
        // Stored first, so the repository holds the alarm when its intent runs.
        save(alarm)
        app.scheduleRepeatingAlarm(alarm, app)
        // Sends the PendingIntent right away instead of advancing the clock to its trigger time.
        shadowOf(alarmManager).scheduledAlarms.first { it.operation == app.getAlarmPendingIntent(alarm) }.operation!!.send()
        // Waits until a notification is posted under the alarm's id and some recorded player is
        // playing.
        settle { notifications.getNotification(alarm.id) != null && players.any { it.isPlaying } }
    }

    @Test
    fun firingRingsWithTheChosenSoundAndANotification() {
        val alarm = AlarmHelper(id = 7, alarmTimeInMinutes = nowMinutes() + 1, days = -1, isAlarmEnabled = true,
            vibrate = true, alarmSoundUri = "content://media/internal/audio/media/12", label = "Wake up")
        fire(alarm)

        val notification = notifications.getNotification(alarm.id)
        assertNotNull(notification)
        // android.title is the notification's title extra, expected to be the alarm's label.
        assertEquals("Wake up", notification.extras.getString("android.title"))
        // Snooze and Dismiss must stay in this order, because later tests pick them as actions[0]
        // and actions[1].
        assertEquals(listOf("Snooze", "Dismiss"), notification.actions.map { it.title.toString() })
        assertEquals(AlarmRecievedActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className)
        assertTrue(players.single().isPlaying)
        // The one player must be set to the alarm's own sound URI.
        assertEquals(DataSource.toDataSource(app, Uri.parse("content://media/internal/audio/media/12")),
            shadowOf(players.single()).dataSource)
    }

    @Test
    fun withTheScreenOffAVibratingAlarmGetsAVibratingChannelAndAnUnplayableSoundRingsTheDefaultAlarm() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        val broken = Uri.parse("content://media/internal/audio/media/99")
        // setDataSource on this URI throws IOException, so ringing has to use a different sound.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, broken), IOException("cannot open"))
        val alarm = AlarmHelper(id = 13, alarmTimeInMinutes = nowMinutes() + 1, days = -1, isAlarmEnabled = true,
            vibrate = true, alarmSoundUri = broken.toString(), label = "Dark")
        fire(alarm)

        val notification = notifications.getNotification(alarm.id)
        assertNotNull(notification)
        assertTrue(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(notification.channelId).shouldVibrate())
        // Several players may exist, including the one that failed, so only the playing one is
        // checked against the default alarm sound.
        assertEquals(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
            shadowOf(players.single { it.isPlaying }).dataSource)
    }

    @Test
    fun snoozeStopsTheRingingAndReschedulesByTheChosenMinutes() {
        // alarmTimeInMinutes is the current minute, which has already begun, so scheduling places
        // it about 24 h out. The settle below waits for the trigger to drop under an hour from
        // startedAt.
        val alarm = AlarmHelper(id = 8, alarmTimeInMinutes = nowMinutes(), days = -1, isAlarmEnabled = true,
            alarmSoundUri = "content://media/internal/audio/media/3", snoozetime = "10 Minutes")
        fire(alarm)
        val startedAt = System.currentTimeMillis()

        // actions[0] is Snooze. Sending it only records a service start; the next lines build the
        // service and start it by hand with that intent.
        notifications.getNotification(alarm.id).actions[0].actionIntent.send()
        val started = shadowOf(app).nextStartedService
        assertEquals(MySnoozeService::class.java.name, started.component!!.className)
        Robolectric.buildService(MySnoozeService::class.java, started).create().startCommand(0, 1)
        settle { scheduledAt(alarm)!! - startedAt < 3_600_000 }

        assertNull(notifications.getNotification(alarm.id))
        assertFalse(players.single().isPlaying)
        val at = scheduledAt(alarm)!!
        // Accepts 599,000 to 605,000 ms after startedAt, around the 10 minutes in snoozetime.
        assertTrue("snoozed to $at", at - startedAt in 10 * 60_000L - 1000..10 * 60_000L + 5000)
    }

    @Test
    fun dismissStopsTheRingingAndSwitchesOffAOneTimeAlarm() {
        val once = AlarmHelper(id = 9, alarmTimeInMinutes = nowMinutes(), days = -1, isAlarmEnabled = true,
            alarmSoundUri = "content://media/internal/audio/media/4")
        fire(once)
        // actions[1] is Dismiss.
        notifications.getNotification(once.id).actions[1].actionIntent.send()
        // getRecentAlarm takes the id as a string.
        settle { !repo.alarmDao.getRecentAlarm("9").isAlarmEnabled }

        assertNull(notifications.getNotification(once.id))
        assertFalse(players.single().isPlaying)
        assertFalse(repo.alarmDao.getRecentAlarm("9").isAlarmEnabled)

        // A weekly alarm stays on and is set for its next day.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // The mask holds only today's bit and the time is the current minute, so the next
        // occurrence is the same minute one week on.
        val weekly = AlarmHelper(id = 10, alarmTimeInMinutes = nowMinutes(), days = 1 shl ((today + 5) % 7),
            isAlarmEnabled = true, alarmSoundUri = "silent")
        save(weekly)
        // Targets the receiver by class name, with alarm_id 10 as the weekly alarm's id.
        app.sendBroadcast(Intent().setClassName(app, "com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyHideAlarmReceiver").putExtra("alarm_id", 10))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(repo.alarmDao.getRecentAlarm("10").isAlarmEnabled)
        assertScheduled(weekly, at(weekly.alarmTimeInMinutes, 7))
    }

    @Test
    fun bootSchedulesTheEnabledAlarmsAgain() {
        val on = AlarmHelper(id = 11, alarmTimeInMinutes = nowMinutes() - 5, days = -1, isAlarmEnabled = true)
        // This alarm is 5 minutes ahead, so it would be scheduled later today if boot handling
        // ignored isAlarmEnabled.
        val off = AlarmHelper(id = 12, alarmTimeInMinutes = nowMinutes() + 5, days = -1, isAlarmEnabled = false)
        save(on, off)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        settle { scheduledAt(on) != null }

        // The enabled alarm is 5 minutes in the past, so it is expected at that minute tomorrow.
        assertScheduled(on, at(on.alarmTimeInMinutes, 1))
        assertNull(scheduledAt(off))
    }
}
