package app.storage

import androidx.room.RoomDatabase

/**
 * The callback AppComponent registers on the alarm database. The app adds no work of its own to
 * Room's open and create steps.
 */
class AlarmDbCallback : RoomDatabase.Callback()
