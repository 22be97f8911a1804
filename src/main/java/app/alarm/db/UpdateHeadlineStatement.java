package app.alarm.db;

import androidx.annotation.NonNull;

import app.room.s_2;
import app.room.x_2;

public final class UpdateHeadlineStatement extends x_2 {
    public UpdateHeadlineStatement(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String c() {
        // Two placeholders: talkingClock first, then selectedTem.
        return "update settings_table SET talkingClock = ? where selectedTem=? ";
    }
}
