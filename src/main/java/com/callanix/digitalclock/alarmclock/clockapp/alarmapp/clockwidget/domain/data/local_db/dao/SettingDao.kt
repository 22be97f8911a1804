/*
 * Room data-access interface for the settings table of SettingHelper rows. It matches the night
 * settings access with a live sorted Flow, a one-shot list, a per-name Flow, inserts, a
 * showWeather update and deletes.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.Flow

@Dao
@Keep
interface SettingDao {

    @Query("SELECT * FROM settings ORDER BY name ASC")
    fun getAllRecentlyPlayed(): Flow<List<SettingHelper>>


    @Query("SELECT * FROM settings ORDER BY name ASC")
    fun getAllRecentlyPlayedlist(): List<SettingHelper>


    /** Emits null while no row is stored under this key. */
    @Query("SELECT * FROM settings WHERE name = :name LIMIT 1")
    fun getRecentsetting(name: String):Flow<SettingHelper?>

    @Query("SELECT EXISTS(SELECT * FROM settings WHERE name = :name)")
    suspend fun checkRecentExists(name: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addRecentlyPlayed(setting: SettingHelper)

    /**
     * Conflicting rows are skipped, so existing settings survive a batch insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addRecentlyPlayedList(itemList: List<SettingHelper>?)

    /**
     * Writes only showWeather on the row with that name; if no row matches, nothing is inserted
     * and the call still succeeds.
     */
    @Query("UPDATE settings SET showWeather = :value WHERE name = :name")
    suspend fun updateHeadlineMode(name: String, value: Boolean)

    @Query("DELETE FROM settings WHERE name = :name")
    suspend fun deleteRecent(name: String)

    @Query("DELETE FROM settings")
    suspend fun deleteAll()

}
