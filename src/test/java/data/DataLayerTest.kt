/*
 * Exercises the Room database and the alarm, lap and setting repositories taken from the app's
 * Hilt AppComponent. Some repository calls write on their own coroutines, so waitFor idles the
 * main looper until a DAO read shows the write; suspend helpers are called through runBlocking.
 * The tests reopen the database to check persistence, and build a second SettingRepository to
 * check that it loads saved rows. They also write a version-1 file by hand to check its migration.
 */
package data

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import app.alarm.data.AlarmRepository
import app.alarm.data.DeleteAlarmCoroutine
import app.alarm.data.SettingRepository
import app.alarm.data.deleteAll
import app.alarm.data.insertAlarmSound
import app.alarm.data.updateAlarm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.AppDB
import app.di.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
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

/** The Room database and the repositories over it, from the app's component. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The application is cast to its Hilt component manager to reach the generated AppComponent
     * and its providers.
     */
    private val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /** A new AppDB instance on the app's database file, built as the app's component builds it. */
    private fun openDb(): AppDB = AppComponent.ComponentProvider<AppDB>(component, 1).get()

    /** Runs the main looper until [done] holds: the repositories write from their own coroutines. */
    private fun waitFor(done: () -> Boolean) {
        // After 5 s, check throws IllegalStateException with "timed out" and the test fails.
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Idling runs queued main-thread work, and the 10 ms sleep lets other threads make
            // progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Takes only the flow's first emission, a snapshot of the lap table.
     */
    private fun laps(db: AppDB) = runBlocking { db.lapDao().getAllRecentlyPlayed().first() }

    @Test
    fun alarmRoundTripsThroughRepositoryAndSurvivesReopening() {
        val db = component.appDbProvider.get()
        val repository = component.alarmRepositoryProvider.get()
        repository.insertAlarm(AlarmHelper(alarmTimeInMinutes = 450, label = "Gym"))
        // insertAlarm returns before the row is written, hence the wait.
        waitFor { db.alarmDao().getRecentAlarmNew() != null }
        val stored = db.alarmDao().getRecentAlarmNew()
        assertEquals("Gym", stored.label)
        // The id is generated by the database, so a stored row has an id above zero.
        assertTrue(stored.id > 0)
        // copy keeps the id, so updateAlarm changes this same row.
        val edited = stored.copy(alarmTimeInMinutes = 480, isAlarmEnabled = true, snoozetime = "10 Minutes")
        runBlocking { updateAlarm(repository, edited) }
        // Closing and then opening a new instance through openDb shows the edit reached the file.
        db.close()

        val reopened = openDb()
        // The row, fetched by its id as a string, must equal the edited value under data-class
        // equality.
        assertEquals(edited, reopened.alarmDao().getRecentAlarm(stored.id.toString()))
        // DeleteAlarmCoroutine is built on a repository over the reopened DAOs and then invoked.
        runBlocking { DeleteAlarmCoroutine(AlarmRepository(reopened.alarmDao(), reopened.alarmSoundDao(), app), edited)() }
        assertNull(reopened.alarmDao().getRecentAlarmNew())
        reopened.close()
    }

    @Test
    fun alarmSoundAndLapRoundTrip() {
        val db = component.appDbProvider.get()
        val repository = component.alarmRepositoryProvider.get()
        val sound = AlarmSound(7, "Bell", "content://sounds/bell", true)
        runBlocking { insertAlarmSound(repository, sound) }
        // insertAlarmSound completes inside runBlocking, so the row can be read at once by id "7".
        assertEquals(sound, db.alarmSoundDao().getRecentAlarm("7"))
        runBlocking { deleteAll(repository) }
        assertNull(db.alarmSoundDao().getRecentAlarm("7"))

        val stopWatch = component.lapRepositoryProvider.get()
        // addLapFun writes asynchronously, unlike the sound helpers, so the test waits for the
        // row.
        stopWatch.addLapFun(LapHelper("00:01.20", "00:01.20"))
        waitFor { laps(db).isNotEmpty() }
        // The lap gets serial number 1, the first auto-increment key in an empty table.
        assertEquals(listOf(LapHelper(1, "00:01.20", "00:01.20")), laps(db))
        stopWatch.deletelaps()
        // deletelaps is asynchronous too; waitFor fails after 5 s if rows remain.
        waitFor { laps(db).isEmpty() }
    }

    @Test
    fun clockAndNightSettingsSavedThroughRepositoryAreReadBack() {
        val setting = SettingHelper(selectedTem = 0, hourformat = "24 Hours", showWeather = false, clockColor = "#FF0000")
        val night = NightSettingHelper(selectedTem = 0, selectedBg = 2, dateformat = "dd MMM", showday = false)
        runBlocking {
            component.settingRepositoryProvider.get().saveSetting(setting)
            component.settingRepositoryProvider.get().saveNightSetting(night)
        }
        // A new repository, as on the next start, loads the rows of its current template (0).
        val repository = AppComponent.ComponentProvider<SettingRepository>(component, 3).get()
        // Fails after 5 s if either state never equals the value saved above.
        waitFor { repository.settingState.value == setting && repository.nightSettingState.value == night }
    }

    @Test
    fun aVersionOneFileIsMigratedKeepingItsSettings() {
        // The databases directory may not exist yet, so it is created before SQLite opens
        // alarm_db.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("alarm_db").apply { parentFile!!.mkdirs() }, null).use {
            // These four tables are the version-1 layout the migration starts from.
            it.execSQL("CREATE TABLE `alarm_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarmTimeInMinutes` INTEGER NOT NULL, `days` INTEGER NOT NULL, `isAlarmEnabled` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, `alarmSoundTitle` TEXT NOT NULL, `alarmSoundUri` TEXT NOT NULL, `label` TEXT NOT NULL, `snoozetime` TEXT NOT NULL)")
            it.execSQL("CREATE TABLE `soundalarm_table` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `uri` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `lap_table` (`serialNumber` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `diff` TEXT NOT NULL, `total` TEXT NOT NULL)")
            it.execSQL("CREATE TABLE `settings_table` (`selectedTem` INTEGER NOT NULL, `selectedBg` INTEGER NOT NULL, `hourformat` TEXT NOT NULL, `dateformat` TEXT NOT NULL, `bgcolor` TEXT NOT NULL, `showdate` INTEGER NOT NULL, `showday` INTEGER NOT NULL, `talkingClock` INTEGER NOT NULL, `showWeather` INTEGER NOT NULL, `selectedChoice` TEXT NOT NULL, `dateformatpos` TEXT NOT NULL, `clockSize` TEXT NOT NULL, `clockcolorpos` TEXT NOT NULL, `taklingclockActual` INTEGER NOT NULL, `isapply` INTEGER NOT NULL, `changebg` TEXT NOT NULL, PRIMARY KEY(`selectedTem`))")
            // Writes a single settings row with selectedTem 5, which the migration must carry
            // over.
            it.execSQL("INSERT INTO settings_table VALUES (5, 2, '24 Hours', '', '', 1, 1, 0, 1, 'color', '1', 'Large', '0', 0, 1, 'no')")
            // Setting the version writes user_version 1, so Room migrates from 1 when the
            // component opens the file; use closes it first.
            it.version = 1
        }
        // single fails unless exactly one settings row remains after migration.
        val settings = component.appDbProvider.get().settingDao().getAllRecentlyPlayedlist().single()
        // Kept columns must match, clockColor must be empty, and the other fields must equal
        // SettingHelper's defaults.
        assertEquals(SettingHelper(selectedTem = 5, selectedBg = 2, hourformat = "24 Hours", isapply = true, clockColor = ""), settings)
        // The migrated database holds no night settings rows.
        assertTrue(component.appDbProvider.get().nightSettingDao().getAllRecentlyPlayedlist().isEmpty())
    }
}
