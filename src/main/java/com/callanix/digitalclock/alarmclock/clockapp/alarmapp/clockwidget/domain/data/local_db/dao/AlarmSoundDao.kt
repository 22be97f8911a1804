/*
 * Room data-access interface for the alarm_sounds table of AlarmSound rows: a Flow of all rows
 * sorted by name that re-emits on table changes, plus a lookup, an existence check, a replacing
 * insert and deletes.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import kotlinx.coroutines.flow.Flow

@Dao
@Keep
interface AlarmSoundDao {

    @Query("SELECT * FROM alarm_sounds ORDER BY name ASC")
    fun getAllRecentlyPlayed(): Flow<List<AlarmSound>>

    /**
     * The name parameter is matched against the id column here and in the existence check and
     * delete below.
     */
    @Query("SELECT * FROM alarm_sounds WHERE id = :name LIMIT 1")
    fun getRecentAlarm(name: String):AlarmSound

    @Query("SELECT EXISTS(SELECT * FROM alarm_sounds WHERE id = :name)")
    suspend fun checkRecentExists(name: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addRecentlyPlayed(setting: AlarmSound)

    @Query("DELETE FROM alarm_sounds WHERE id = :name")
    suspend fun deleteRecent(name: String)

    @Query("DELETE FROM alarm_sounds")
    suspend fun deleteAll()

}
