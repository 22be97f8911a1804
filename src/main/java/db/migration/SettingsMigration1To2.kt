/*
 * Room migration from schema 1 to 2. It adds a clockColor text column with an empty default to
 * settings_table and creates nightsettings_table with NOT NULL defaults on every column. Both
 * statements share one try block, so a failed ALTER skips the CREATE, and the exception is logged
 * instead of rethrown.
 */
package db.migration

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SettingsMigration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.e("TAG", "migrate: 344343  ")
        try {
            database.execSQL("ALTER  TABLE  settings_table ADD COLUMN clockColor TEXT NOT NULL DEFAULT ''")
            // IF NOT EXISTS lets this statement run on a database that already has the table.
            database.execSQL("CREATE TABLE IF NOT EXISTS nightsettings_table (selectedTem INTEGER PRIMARY KEY NOT NULL DEFAULT 0,selectedBg INTEGER NOT NULL DEFAULT -1,hourformat TEXT NOT NULL DEFAULT '',dateformat TEXT NOT NULL DEFAULT '',bgcolor TEXT NOT NULL DEFAULT '', showdate INTEGER NOT NULL DEFAULT 0,showday INTEGER NOT NULL DEFAULT 0,talkingClock INTEGER NOT NULL DEFAULT 0,showWeather INTEGER NOT NULL DEFAULT 0,selectedChoice TEXT NOT NULL DEFAULT 'color',dateformatpos TEXT NOT NULL DEFAULT '',clockSize TEXT NOT NULL DEFAULT '',clockcolorpos TEXT NOT NULL DEFAULT '',taklingclockActual INTEGER NOT NULL DEFAULT 0,isapply INTEGER NOT NULL DEFAULT 0,changebg TEXT NOT NULL DEFAULT '',clockColor TEXT NOT NULL DEFAULT '');")
        } catch (e: Exception) {
            Log.e("TAG", "migrate: 434343 " + e.message)
        }
    }
}
