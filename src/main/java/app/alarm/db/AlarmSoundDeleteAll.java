package app.alarm.db;

import androidx.annotation.NonNull;

import app.room.s_2;
import app.room.x_2;

/**
 * Deletes every soundalarm_table row and needs no bound arguments.
 */
public final class AlarmSoundDeleteAll extends x_2 {
    public AlarmSoundDeleteAll(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String c() {
        return "delete from soundalarm_table";
    }
}
