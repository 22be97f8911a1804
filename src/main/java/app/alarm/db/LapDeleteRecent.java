package app.alarm.db;

import androidx.annotation.NonNull;

import app.room.s_2;
import app.room.x_2;

/**
 * Deletes one lap by serialNumber. A NULL argument matches no rows.
 */
public final class LapDeleteRecent extends x_2 {
    public LapDeleteRecent(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String c() {
        return "delete from lap_table where serialNumber=?";
    }
}
