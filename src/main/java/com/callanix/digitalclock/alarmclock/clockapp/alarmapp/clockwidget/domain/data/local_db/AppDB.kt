/*
 * Declares the abstract Room database that the app reads and writes through. It exposes one
 * accessor for each data area: alarms, laps, day settings, night settings and alarm sounds. It
 * holds no state or logic of its own; AppDB_Impl supplies the concrete database.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db

import androidx.room.RoomDatabase
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.AlarmDao
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.AlarmSoundDao
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.LapDao
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao

/**
 * Each abstract accessor here is overridden in AppDB_Impl to return a single lazily created DAO
 * for each database instance.
 */
abstract class AppDB : RoomDatabase() {
    abstract fun alarmDao(): AlarmDao
    abstract fun lapDao(): LapDao
    abstract fun nightSettingDao(): NightSettingDao
    abstract fun settingDao(): SettingDao
    abstract fun alarmSoundDao(): AlarmSoundDao
}
