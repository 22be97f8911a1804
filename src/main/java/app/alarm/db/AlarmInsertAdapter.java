/*
 * Writes one AlarmHelper into alarm_table with INSERT OR REPLACE, so a row with the same id is
 * overwritten rather than rejected. bind fills each numbered placeholder from one property.
 */
package app.alarm.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.annotation.NonNull;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class AlarmInsertAdapter extends EntityInsertionAdapter<AlarmHelper> {
    public AlarmInsertAdapter(final RoomDatabase __db) {
        super(__db);
    }

    // nullif(?, 0) turns an id of 0 into NULL so the row gets a generated id
    @NonNull
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `alarm_table` (`id`,`alarmTimeInMinutes`,`days`,`isAlarmEnabled`,`vibrate`,`alarmSoundTitle`,`alarmSoundUri`,`label`,`snoozetime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholders are filled in column order from 1 to 9. Booleans become 1 or 0, so an enabled
     * alarm with vibration off binds 1 at index 4 and 0 at index 5. Null strings bind SQL NULL.
     */
    @Override
    public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final AlarmHelper value) {
        // The int values are widened to long because bindLong is the integer binder that
        // SupportSQLiteStatement offers.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAlarmTimeInMinutes());
        stmt.bindLong(3, value.getDays());
        final int _tmp;
        _tmp = value.isAlarmEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVibrate() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getAlarmSoundTitle() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getAlarmSoundTitle());
        }
        if (value.getAlarmSoundUri() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getAlarmSoundUri());
        }
        if (value.getLabel() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getLabel());
        }
        if (value.getSnoozetime() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getSnoozetime());
        }
    }
}
