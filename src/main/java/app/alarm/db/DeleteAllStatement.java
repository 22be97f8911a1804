package app.alarm.db;

import androidx.annotation.NonNull;

import app.room.s_2;
import app.room.x_2;

public final class DeleteAllStatement extends x_2 {
    public DeleteAllStatement(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String c() {
        // There is no where clause, so every row goes.
        return "delete from settings_table";
    }
}
