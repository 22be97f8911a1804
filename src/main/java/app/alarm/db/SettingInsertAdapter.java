package app.alarm.db;

import a2.f_2;

import androidx.annotation.NonNull;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper;

import app.room.i_2;
import app.room.s_2;

/**
 * Binds a SettingHelper into the INSERT OR REPLACE statement returned by c.
 */
public final class SettingInsertAdapter extends i_2 {
    public SettingInsertAdapter(s_2 roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final void e(@NonNull f_2 statement, @NonNull Object item) {
        SettingHelper entity = (SettingHelper) item;
        statement.S(1, entity.getSelectedTem());
        statement.S(2, entity.getSelectedBg());
        if (entity.getHourformat() == null) {
            statement.c0(3);
        } else {
            statement.w(3, entity.getHourformat());
        }
        if (entity.getDateformat() == null) {
            statement.c0(4);
        } else {
            statement.w(4, entity.getDateformat());
        }
        if (entity.getBgcolor() == null) {
            statement.c0(5);
        } else {
            statement.w(5, entity.getBgcolor());
        }
        statement.S(6, entity.getShowdate() ? 1L : 0L);
        statement.S(7, entity.getShowday() ? 1L : 0L);
        statement.S(8, entity.getTalkingClock() ? 1L : 0L);
        statement.S(9, entity.getShowWeather() ? 1L : 0L);
        if (entity.getSelectedChoice() == null) {
            statement.c0(10);
        } else {
            statement.w(10, entity.getSelectedChoice());
        }
        if (entity.getDateformatpos() == null) {
            statement.c0(11);
        } else {
            statement.w(11, entity.getDateformatpos());
        }
        if (entity.getClockSize() == null) {
            statement.c0(12);
        } else {
            statement.w(12, entity.getClockSize());
        }
        if (entity.getClockcolorpos() == null) {
            statement.c0(13);
        } else {
            statement.w(13, entity.getClockcolorpos());
        }
        statement.S(14, entity.getTaklingclockActual() ? 1L : 0L);
        statement.S(15, entity.getIsapply() ? 1L : 0L);
        if (entity.getChangebg() == null) {
            statement.c0(16);
        } else {
            statement.w(16, entity.getChangebg());
        }
        if (entity.getClockColor() == null) {
            statement.c0(17);
        } else {
            statement.w(17, entity.getClockColor());
        }
    }

    @Override
    @NonNull
    public final String c() {
        // OR REPLACE deletes any row that clashes on a key or unique constraint and inserts the
        // new one, so re-adding an existing entry overwrites it.
        return "INSERT OR REPLACE INTO `settings_table` (`selectedTem`,`selectedBg`,`hourformat`,`dateformat`,`bgcolor`,`showdate`,`showday`,`talkingClock`,`showWeather`,`selectedChoice`,`dateformatpos`,`clockSize`,`clockcolorpos`,`taklingclockActual`,`isapply`,`changebg`,`clockColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
