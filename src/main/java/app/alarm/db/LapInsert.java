package app.alarm.db;

import a2.f_2;

import androidx.annotation.NonNull;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper;

import app.room.i_2;
import app.room.s_2;

/**
 * Binds serialNumber, diff and total to placeholders 1–3 in column-list order.
 */
public final class LapInsert extends i_2 {
    public LapInsert(s_2 roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final void e(@NonNull f_2 supportSQLiteStatement, @NonNull Object lapHelper) {
        LapHelper lapHelper2 = (LapHelper) lapHelper;
        // Passes through nullif(?, 0) in c(): 0 is stored as NULL, while 7 stays 7.
        supportSQLiteStatement.S(1, (long) lapHelper2.getSerialNumber());
        // A null diff or total is stored as SQL NULL.
        if (lapHelper2.getDiff() == null) {
            supportSQLiteStatement.c0(2);
        } else {
            supportSQLiteStatement.w(2, lapHelper2.getDiff());
        }
        if (lapHelper2.getTotal() == null) {
            supportSQLiteStatement.c0(3);
        } else {
            supportSQLiteStatement.w(3, lapHelper2.getTotal());
        }
    }

    @Override
    @NonNull
    public final String c() {
        // If serialNumber is an INTEGER PRIMARY KEY, the NULL from nullif lets SQLite assign the
        // next rowid. A conflicting existing row is replaced.
        return "INSERT OR REPLACE INTO `lap_table` (`serialNumber`,`diff`,`total`) VALUES (nullif(?, 0),?,?)";
    }
}
