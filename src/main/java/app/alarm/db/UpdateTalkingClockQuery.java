/*
 * Supplies Room with an update that sets talkingClock from parameter 1 on rows whose selectedTem
 * equals parameter 2; the DAO binds them in that order.
 */
package app.alarm.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTalkingClockQuery extends SharedSQLiteStatement {
    public UpdateTalkingClockQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "update nightsettings_table SET talkingClock = ? where selectedTem=? ";
    }
}
