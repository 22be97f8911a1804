/*
 * Shared prepared statement that deletes the alarm_table row whose id matches its single bound
 * parameter.
 */
package app.alarm.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AlarmDeleteAdapter extends SharedSQLiteStatement {
    public AlarmDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "delete from alarm_table where id=?";
    }
}
