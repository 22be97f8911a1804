package app.alarm.db;

import androidx.annotation.NonNull;

import app.room.s_2;
import app.room.x_2;

/**
 * Deletes every lap_table row and needs no bound arguments.
 */
public final class LapDeleteAll extends x_2 {
    public LapDeleteAll(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String c() {
        return "delete from lap_table";
    }
}
