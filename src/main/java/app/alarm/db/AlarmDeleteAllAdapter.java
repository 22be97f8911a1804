package app.alarm.db;

import androidx.annotation.NonNull;

import app.room.RoomDatabase;
import app.room.SharedSqlStatement;

public final class AlarmDeleteAllAdapter extends SharedSqlStatement {
    public AlarmDeleteAllAdapter(final RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        // No WHERE clause, so this removes every alarm row in one statement.
        return "delete from alarm_table";
    }
}
