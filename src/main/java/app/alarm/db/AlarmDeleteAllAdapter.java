/*
 * Shared prepared statement that deletes every row of alarm_table. It takes no parameters, so
 * nothing is bound.
 */
package app.alarm.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AlarmDeleteAllAdapter extends SharedSQLiteStatement {
    public AlarmDeleteAllAdapter(final RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "delete from alarm_table";
    }
}
