package app.alarm.db;

import androidx.annotation.NonNull;

import app.room.s_2;
import app.room.x_2;

/**
 * Parameter 1 sets talkingClock, and parameter 2 picks the rows by selectedTem.
 */
public final class UpdateTalkingClockQuery extends x_2 {
    public UpdateTalkingClockQuery(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String c() {
        return "update nightsettings_table SET talkingClock = ? where selectedTem=? ";
    }
}
