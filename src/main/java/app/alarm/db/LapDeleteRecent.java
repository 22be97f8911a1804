/*
 * Supplies the delete for lap_table rows whose serialNumber equals parameter 1, which the caller
 * binds after acquire() and before executing.
 */
package app.alarm.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LapDeleteRecent extends SharedSQLiteStatement {
    public LapDeleteRecent(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "delete from lap_table where serialNumber=?";
    }
}
