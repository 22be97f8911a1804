/*
 * Supplies reusable SQL that deletes the settings_table rows whose selectedTem equals the one
 * argument, which callers bind at index 1.
 */
package app.alarm.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRecentStatement extends SharedSQLiteStatement {
    public DeleteRecentStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "delete from settings_table where selectedTem=?";
    }
}
