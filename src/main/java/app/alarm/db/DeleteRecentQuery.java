package app.alarm.db;

import androidx.annotation.NonNull;

import app.room.s_2;
import app.room.x_2;

/**
 * Deletes the rows whose selectedTem equals the single bound parameter.
 */
public final class DeleteRecentQuery extends x_2 {
    public DeleteRecentQuery(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String c() {
        return "delete from nightsettings_table where selectedTem=?";
    }
}
