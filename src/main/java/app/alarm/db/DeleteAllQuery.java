package app.alarm.db;

import androidx.annotation.NonNull;

import app.room.s_2;
import app.room.x_2;

/**
 * Removes every row of nightsettings_table and binds no parameters.
 */
public final class DeleteAllQuery extends x_2 {
    public DeleteAllQuery(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String c() {
        return "delete from nightsettings_table";
    }
}
