/*
 * Writes NightSettingHelper rows into nightsettings_table for the DAO. Room's
 * EntityInsertionAdapter compiles createQuery() once, then calls bind() for each entity just
 * before executing, whether insert() receives one object or a list. A row that clashes with a
 * stored row on a key constraint replaces it rather than making the insert fail.
 */
package app.alarm.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.annotation.NonNull;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * Binds a NightSettingHelper to the INSERT in createQuery(). Bind position n is the nth column in that
 * column list, so the two must change together.
 */
public final class NightSettingInsertAdapter extends EntityInsertionAdapter {
    public NightSettingInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        NightSettingHelper nightSettingHelper = (NightSettingHelper) entity;
        statement.bindLong(1, (long) nightSettingHelper.getSelectedTem());
        statement.bindLong(2, (long) nightSettingHelper.getSelectedBg());
        // Null text fields take bindNull instead of bindString, so the DAO reads them back as Java null.
        if (nightSettingHelper.getHourformat() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, nightSettingHelper.getHourformat());
        }
        if (nightSettingHelper.getDateformat() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, nightSettingHelper.getDateformat());
        }
        if (nightSettingHelper.getBgcolor() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, nightSettingHelper.getBgcolor());
        }
        // Booleans are stored as 1 or 0. For example, showdate true binds 1 at position 6, and the
        // DAO reads it back as true because it tests getInt != 0.
        statement.bindLong(6, nightSettingHelper.getShowdate() ? 1L : 0L);
        statement.bindLong(7, nightSettingHelper.getShowday() ? 1L : 0L);
        statement.bindLong(8, nightSettingHelper.getTalkingClock() ? 1L : 0L);
        statement.bindLong(9, nightSettingHelper.getShowWeather() ? 1L : 0L);
        if (nightSettingHelper.getSelectedChoice() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, nightSettingHelper.getSelectedChoice());
        }
        if (nightSettingHelper.getDateformatpos() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, nightSettingHelper.getDateformatpos());
        }
        if (nightSettingHelper.getClockSize() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, nightSettingHelper.getClockSize());
        }
        if (nightSettingHelper.getClockcolorpos() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, nightSettingHelper.getClockcolorpos());
        }
        // Positions 14 and 15 are booleans sitting between text columns, so the binding order here
        // follows the column list, not the field types.
        statement.bindLong(14, nightSettingHelper.getTaklingclockActual() ? 1L : 0L);
        statement.bindLong(15, nightSettingHelper.getIsapply() ? 1L : 0L);
        if (nightSettingHelper.getChangebg() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, nightSettingHelper.getChangebg());
        }
        if (nightSettingHelper.getClockColor() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, nightSettingHelper.getClockColor());
        }
    }

    /**
     * OR REPLACE deletes any row that clashes on a uniqueness constraint and inserts the new one,
     * so that clash never throws. The seventeen placeholders line up with the seventeen bind
     * positions above.
     */
    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `nightsettings_table` (`selectedTem`,`selectedBg`,`hourformat`,`dateformat`,`bgcolor`,`showdate`,`showday`,`talkingClock`,`showWeather`,`selectedChoice`,`dateformatpos`,`clockSize`,`clockcolorpos`,`taklingclockActual`,`isapply`,`changebg`,`clockColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
