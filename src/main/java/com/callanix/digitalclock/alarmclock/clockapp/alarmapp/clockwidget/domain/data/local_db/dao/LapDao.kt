/*
 * Room data-access interface for the laps table of LapHelper rows. The two list queries split the
 * rows into those with both title and recordTime filled and those with both empty, each ordered by
 * name descending and re-emitted as a Flow on table changes.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import kotlinx.coroutines.flow.Flow

@Dao
@Keep
interface LapDao {

    @Query("SELECT * FROM laps WHERE title != '' AND recordTime != '' ORDER BY name DESC")
    fun getAllRecentlyPlayed(): Flow<List<LapHelper>>

    /**
     * A row with only one of the two fields empty, or with either field NULL, matches neither
     * query.
     */
    @Query("SELECT * FROM laps WHERE title = '' AND recordTime = '' ORDER BY name DESC")
    fun getAllRecentlyPlayed2(): Flow<List<LapHelper>>

    @Query("SELECT * FROM laps WHERE name = :name LIMIT 1")
    fun getRecentAlarm(name: String):LapHelper

    @Query("SELECT EXISTS(SELECT * FROM laps WHERE name = :name)")
    suspend fun checkRecentExists(name: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addRecentlyPlayed(setting: LapHelper)

    @Query("DELETE FROM laps WHERE name = :name")
    suspend fun deleteRecent(name: String)

    @Query("DELETE FROM laps")
    suspend fun deleteAll()

}
