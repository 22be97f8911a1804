/*
 * Maps one AlarmSound onto the four placeholders of an INSERT OR REPLACE into soundalarm_table.
 * Room calls bind() on the statement built from createQuery(), so indexes 1 to 4 must follow the
 * column order id, title, uri, isSelected.
 */
package app.alarm.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.annotation.NonNull;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class AlarmSoundInsert extends EntityInsertionAdapter {
    public AlarmSoundInsert(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull Object alarmSound) {
        // The cast throws ClassCastException for any other type. A null title or uri is stored as
        // NULL, and isSelected is stored as 1 for true and 0 for false.
        AlarmSound alarmSound2 = (AlarmSound) alarmSound;
        supportSQLiteStatement.bindLong(1, (long) alarmSound2.getId());
        if (alarmSound2.getTitle() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, alarmSound2.getTitle());
        }
        if (alarmSound2.getUri() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, alarmSound2.getUri());
        }
        supportSQLiteStatement.bindLong(4, alarmSound2.isSelected() ? 1 : 0);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // OR REPLACE makes an insert that clashes on a unique key overwrite the old row instead of
        // failing.
        return "INSERT OR REPLACE INTO `soundalarm_table` (`id`,`title`,`uri`,`isSelected`) VALUES (?,?,?,?)";
    }
}
