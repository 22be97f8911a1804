package app.alarm.db;

import androidx.annotation.NonNull;

import app.room.s_2;
import app.room.x_2;

public final class DeleteRecentStatement extends x_2 {
    public DeleteRecentStatement(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String c() {
        // deleteRecent binds str at position 1.
        return "delete from settings_table where selectedTem=?";
    }
}
