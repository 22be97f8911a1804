/*
 * Supplies Room with a delete for rows whose selectedTem equals the single bound parameter, which
 * the DAO binds as text or NULL before each run.
 */
package app.alarm.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRecentQuery extends SharedSQLiteStatement {
    public DeleteRecentQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "delete from nightsettings_table where selectedTem=?";
    }
}
