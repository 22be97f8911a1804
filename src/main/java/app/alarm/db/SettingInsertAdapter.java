/*
 * Writes SettingHelper objects into settings_table through one INSERT OR REPLACE statement with
 * seventeen placeholders. Room compiles the SQL from createQuery, then calls bind for each item to
 * fill placeholders 1 to 17 in the same order as the column list there.
 */
package app.alarm.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.annotation.NonNull;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * The adapter is raw, so bind receives an Object and casts it; passing anything other than a
 * SettingHelper fails with ClassCastException.
 */
public final class SettingInsertAdapter extends EntityInsertionAdapter {
    public SettingInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object item) {
        SettingHelper entity = (SettingHelper) item;
        statement.bindLong(1, entity.getSelectedTem());
        statement.bindLong(2, entity.getSelectedBg());
        // Nullable text fields go through bindNull instead of handing null to bindString; the same
        // pattern repeats for every text column below.
        if (entity.getHourformat() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getHourformat());
        }
        if (entity.getDateformat() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getDateformat());
        }
        if (entity.getBgcolor() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getBgcolor());
        }
        // Flags are stored as 1 or 0, and the DAO readers turn any nonzero value back into true.
        statement.bindLong(6, entity.getShowdate() ? 1L : 0L);
        statement.bindLong(7, entity.getShowday() ? 1L : 0L);
        statement.bindLong(8, entity.getTalkingClock() ? 1L : 0L);
        statement.bindLong(9, entity.getShowWeather() ? 1L : 0L);
        if (entity.getSelectedChoice() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getSelectedChoice());
        }
        if (entity.getDateformatpos() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getDateformatpos());
        }
        if (entity.getClockSize() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getClockSize());
        }
        if (entity.getClockcolorpos() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.getClockcolorpos());
        }
        statement.bindLong(14, entity.getTaklingclockActual() ? 1L : 0L);
        statement.bindLong(15, entity.getIsapply() ? 1L : 0L);
        if (entity.getChangebg() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, entity.getChangebg());
        }
        if (entity.getClockColor() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, entity.getClockColor());
        }
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Under OR REPLACE, an existing row that clashes on a unique or primary key is deleted and
        // the new row takes its place, rather than the insert failing.
        return "INSERT OR REPLACE INTO `settings_table` (`selectedTem`,`selectedBg`,`hourformat`,`dateformat`,`bgcolor`,`showdate`,`showday`,`talkingClock`,`showWeather`,`selectedChoice`,`dateformatpos`,`clockSize`,`clockcolorpos`,`taklingclockActual`,`isapply`,`changebg`,`clockColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
