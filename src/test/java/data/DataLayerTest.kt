package data

import android.os.Looper
import androidx.room.Room
import app.alarm.data.AlarmRepository
import app.alarm.data.DeleteAlarmCoroutine
import app.alarm.data.SettingRepository
import app.alarm.data.StopWatchRepo
import app.alarm.data.deleteAll
import app.alarm.data.insertAlarmSound
import app.alarm.data.updateAlarm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.AppDB
import db.migration.SettingsMigration1To2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Room database and the repositories over it, built as AppComponent builds them. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openDb(): AppDB = Room.databaseBuilder(app, AppDB::class.java, "alarm_db")
        .addMigrations(SettingsMigration1To2()).allowMainThreadQueries().build()

    /** Runs the main looper until [done] holds: the repositories write from their own coroutines. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun laps(db: AppDB) = runBlocking { db.lapDao().getAllRecentlyPlayed().first() }

    @Test
    fun alarmRoundTripsThroughRepositoryAndSurvivesReopening() {
        val db = openDb()
        val repository = AlarmRepository(db.alarmDao(), db.alarmSoundDao(), app)
        repository.insertAlarm(AlarmHelper(alarmTimeInMinutes = 450, label = "Gym"))
        waitFor { db.alarmDao().getRecentAlarmNew() != null }
        val stored = db.alarmDao().getRecentAlarmNew()
        assertEquals("Gym", stored.label)
        assertTrue(stored.id > 0)
        val edited = stored.copy(alarmTimeInMinutes = 480, isAlarmEnabled = true, snoozetime = "10 Minutes")
        runBlocking { updateAlarm(repository, edited) }
        db.close()

        val reopened = openDb()
        assertEquals(edited, reopened.alarmDao().getRecentAlarm(stored.id.toString()))
        runBlocking { DeleteAlarmCoroutine(AlarmRepository(reopened.alarmDao(), reopened.alarmSoundDao(), app), edited)() }
        assertNull(reopened.alarmDao().getRecentAlarmNew())
        reopened.close()
    }

    @Test
    fun alarmSoundAndLapRoundTrip() {
        val db = openDb()
        val repository = AlarmRepository(db.alarmDao(), db.alarmSoundDao(), app)
        val sound = AlarmSound(7, "Bell", "content://sounds/bell", true)
        runBlocking { insertAlarmSound(repository, sound) }
        assertEquals(sound, db.alarmSoundDao().getRecentAlarm("7"))
        runBlocking { deleteAll(repository) }
        assertNull(db.alarmSoundDao().getRecentAlarm("7"))

        val stopWatch = StopWatchRepo(db.lapDao())
        stopWatch.addLapFun(LapHelper("00:01.20", "00:01.20"))
        waitFor { laps(db).isNotEmpty() }
        assertEquals(listOf(LapHelper(1, "00:01.20", "00:01.20")), laps(db))
        stopWatch.deletelaps()
        waitFor { laps(db).isEmpty() }
        db.close()
    }

    @Test
    fun clockAndNightSettingsSavedThroughRepositoryAreReadBack() {
        val db = openDb()
        val setting = SettingHelper(selectedTem = 0, hourformat = "24 Hours", showWeather = false, clockColor = "#FF0000")
        val night = NightSettingHelper(selectedTem = 0, selectedBg = 2, dateformat = "dd MMM", showday = false)
        runBlocking {
            SettingRepository(db.settingDao(), db.nightSettingDao()).saveSetting(setting)
            SettingRepository(db.settingDao(), db.nightSettingDao()).saveNightSetting(night)
        }
        // A new repository loads the rows of its current template (0) when it is built.
        val repository = SettingRepository(db.settingDao(), db.nightSettingDao())
        waitFor { repository.settingState.value == setting && repository.nightSettingState.value == night }
        db.close()
    }
}
