/*
 * Supplies the fixed SQL that removes every row of settings_table, as a statement Room compiles
 * once and hands out for reuse.
 */
package app.alarm.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "delete from settings_table";
    }
}
