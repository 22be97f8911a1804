/*
 * Supplies the delete for soundalarm_table rows whose id equals parameter 1, which the caller
 * binds after acquire() and before executing.
 */
package app.alarm.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AlarmSoundDeleteRecent extends SharedSQLiteStatement {
    public AlarmSoundDeleteRecent(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "delete from soundalarm_table where id=?";
    }
}
