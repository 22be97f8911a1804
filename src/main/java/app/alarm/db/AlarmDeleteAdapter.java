package app.alarm.db;

import androidx.annotation.NonNull;

import app.room.RoomDatabase;
import app.room.SharedSqlStatement;

public final class AlarmDeleteAdapter extends SharedSqlStatement {
    public AlarmDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        // Deletes by id. A NULL bound id matches no row.
        return "delete from alarm_table where id=?";
    }
}
