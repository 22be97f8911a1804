package app.alarm.db;

import androidx.annotation.NonNull;

import app.room.s_2;
import app.room.x_2;

/**
 * Deletes one row by id. A NULL id matches nothing.
 */
public final class AlarmSoundDeleteRecent extends x_2 {
    public AlarmSoundDeleteRecent(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String c() {
        return "delete from soundalarm_table where id=?";
    }
}
