/*
 * Supplies reusable SQL that sets talkingClock on rows matching selectedTem: callers bind the new
 * value at index 1 and the selectedTem at index 2.
 */
package app.alarm.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateHeadlineStatement extends SharedSQLiteStatement {
    public UpdateHeadlineStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "update settings_table SET talkingClock = ? where selectedTem=? ";
    }
}
