/*
 * Supplies the SQL that removes every row of lap_table; Room compiles it once and shares it
 * between callers via acquire() and release().
 */
package app.alarm.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LapDeleteAll extends SharedSQLiteStatement {
    public LapDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "delete from lap_table";
    }
}
