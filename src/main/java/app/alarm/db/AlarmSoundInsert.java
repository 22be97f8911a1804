package app.alarm.db;

import a2.f_2;

import androidx.annotation.NonNull;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound;

import app.room.i_2;
import app.room.s_2;

/**
 * Binds an AlarmSound to the placeholders in column-list order: 1 id, 2 title, 3 uri, 4
 * isSelected.
 */
public final class AlarmSoundInsert extends i_2 {
    public AlarmSoundInsert(s_2 roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final void e(@NonNull f_2 supportSQLiteStatement, @NonNull Object alarmSound) {
        AlarmSound alarmSound2 = (AlarmSound) alarmSound;
        supportSQLiteStatement.S(1, (long) alarmSound2.getId());
        // A null title or uri is stored as SQL NULL.
        if (alarmSound2.getTitle() == null) {
            supportSQLiteStatement.c0(2);
        } else {
            supportSQLiteStatement.w(2, alarmSound2.getTitle());
        }
        if (alarmSound2.getUri() == null) {
            supportSQLiteStatement.c0(3);
        } else {
            supportSQLiteStatement.w(3, alarmSound2.getUri());
        }
        // Stored as 1 or 0. Readers treat any non-zero value as true.
        supportSQLiteStatement.S(4, alarmSound2.isSelected() ? 1 : 0);
    }

    @Override
    @NonNull
    public final String c() {
        return "INSERT OR REPLACE INTO `soundalarm_table` (`id`,`title`,`uri`,`isSelected`) VALUES (?,?,?,?)";
    }
}
