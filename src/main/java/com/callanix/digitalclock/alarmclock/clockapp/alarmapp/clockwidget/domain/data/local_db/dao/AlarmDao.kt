/*
 * Room data-access interface for the recently_played table, whose rows map to AlarmHelper. Both
 * list queries return rows sorted by name, one as a Flow and one as LiveData, and each re-emits
 * when the table changes. Name-based lookups and existence checks go with a replacing insert and
 * deletes.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import kotlinx.coroutines.flow.Flow

@Dao
@Keep
interface AlarmDao {

    @Query("SELECT * FROM recently_played ORDER BY name ASC")
    fun getAllRecentlyPlayed(): Flow<List<AlarmHelper>>

    @Query("SELECT * FROM recently_played ORDER BY name ASC")
    fun getAllCheckRecentlyPlayed(): LiveData<List<AlarmHelper>>

    @Query("SELECT * FROM recently_played WHERE name = :name LIMIT 1")
    fun getRecentAlarm(name: String):AlarmHelper

    /**
     * No ORDER BY is given, so this takes whichever row SQLite returns first.
     */
    @Query("SELECT * FROM recently_played LIMIT 1")
    fun getRecentAlarmNew():AlarmHelper

    @Query("SELECT EXISTS(SELECT * FROM recently_played WHERE name = :name)")
    suspend fun checkRecentExists(name: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addRecentlyPlayed(setting: AlarmHelper)

    @Query("DELETE FROM recently_played WHERE name = :name")
    suspend fun deleteRecent(name: String)

    @Query("DELETE FROM recently_played")
    suspend fun deleteAll()

}
