/*
 * Maps one LapHelper onto the three placeholders of an INSERT OR REPLACE into lap_table. Room
 * calls bind() on the statement built from createQuery(), so indexes 1 to 3 must follow the column
 * order serialNumber, diff, total.
 */
package app.alarm.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.annotation.NonNull;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class LapInsert extends EntityInsertionAdapter {
    public LapInsert(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull Object lapHelper) {
        // The cast throws ClassCastException for any type other than LapHelper.
        LapHelper lapHelper2 = (LapHelper) lapHelper;
        // Passes through nullif(?, 0) in createQuery(): 0 is stored as NULL, while 7 stays 7.
        supportSQLiteStatement.bindLong(1, (long) lapHelper2.getSerialNumber());
        // A null diff or total is written as NULL; any other string is stored as given.
        if (lapHelper2.getDiff() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, lapHelper2.getDiff());
        }
        if (lapHelper2.getTotal() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, lapHelper2.getTotal());
        }
    }

    @Override
    @NonNull
    public final String createQuery() {
        // OR REPLACE makes an insert that clashes on a unique key overwrite the old row instead of
        // failing.
        return "INSERT OR REPLACE INTO `lap_table` (`serialNumber`,`diff`,`total`) VALUES (nullif(?, 0),?,?)";
    }
}
