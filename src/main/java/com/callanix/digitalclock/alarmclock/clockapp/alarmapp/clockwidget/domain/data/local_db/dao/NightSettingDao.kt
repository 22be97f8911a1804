/*
 * Room data-access interface for the night_settings table of NightSettingHelper rows. It offers
 * sorted reads as a live Flow or a one-shot list, a per-name Flow, single and batch inserts, a
 * showWeather update and deletes.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import kotlinx.coroutines.flow.Flow

@Dao
@Keep
interface NightSettingDao {

    @Query("SELECT * FROM night_settings ORDER BY name ASC")
    fun getAllRecentlyPlayed(): Flow<List<NightSettingHelper>>


    /**
     * Returns the rows once and blocks the calling thread, unlike the Flow above, which keeps
     * emitting.
     */
    @Query("SELECT * FROM night_settings ORDER BY name ASC")
    fun getAllRecentlyPlayedlist(): List<NightSettingHelper>


    @Query("SELECT * FROM night_settings WHERE name = :name LIMIT 1")
    fun getRecentsetting(name: String):Flow<NightSettingHelper>

    @Query("SELECT EXISTS(SELECT * FROM night_settings WHERE name = :name)")
    suspend fun checkRecentExists(name: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addRecentlyPlayed(setting: NightSettingHelper)

    /**
     * IGNORE keeps the stored row when a key conflicts, so a batch insert leaves existing settings
     * untouched, unlike the single insert, which replaces them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addRecentlyPlayedList(itemList: List<NightSettingHelper>?)

    @Query("UPDATE night_settings SET showWeather = :value WHERE name = :name")
    suspend fun updateHeadlineMode(name: String, value: Boolean)

    @Query("DELETE FROM night_settings WHERE name = :name")
    suspend fun deleteRecent(name: String)

    @Query("DELETE FROM night_settings")
    suspend fun deleteAll()

}
