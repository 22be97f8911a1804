/*
 * Supplies the SQL that removes every row of soundalarm_table; Room compiles it once and shares it
 * between callers through acquire() and release().
 */
package app.alarm.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AlarmSoundDeleteAll extends SharedSQLiteStatement {
    public AlarmSoundDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "delete from soundalarm_table";
    }
}
