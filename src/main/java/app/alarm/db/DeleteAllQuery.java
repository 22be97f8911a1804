/*
 * Supplies Room with the SQL that empties nightsettings_table; the DAO reuses one compiled copy
 * through acquire() and release().
 */
package app.alarm.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllQuery extends SharedSQLiteStatement {
    public DeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "delete from nightsettings_table";
    }
}
