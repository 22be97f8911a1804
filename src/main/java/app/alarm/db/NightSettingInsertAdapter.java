package app.alarm.db;

import a2.f_2;

import androidx.annotation.NonNull;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper;

import app.room.i_2;
import app.room.s_2;

/**
 * Binds a NightSettingHelper to the INSERT in c(). Bind position n is the nth column in that
 * column list, so the two must change together.
 */
public final class NightSettingInsertAdapter extends i_2 {
    public NightSettingInsertAdapter(s_2 roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final void e(@NonNull f_2 statement, @NonNull Object entity) {
        NightSettingHelper nightSettingHelper = (NightSettingHelper) entity;
        // Example mapping: position 1 is selectedTem, 8 is talkingClock, 14 is taklingclockActual,
        // and 17 is clockColor.
        statement.S(1, (long) nightSettingHelper.getSelectedTem());
        statement.S(2, (long) nightSettingHelper.getSelectedBg());
        // Null text fields take c0 instead of w, so the DAO reads them back as Java null.
        if (nightSettingHelper.getHourformat() == null) {
            statement.c0(3);
        } else {
            statement.w(3, nightSettingHelper.getHourformat());
        }
        if (nightSettingHelper.getDateformat() == null) {
            statement.c0(4);
        } else {
            statement.w(4, nightSettingHelper.getDateformat());
        }
        if (nightSettingHelper.getBgcolor() == null) {
            statement.c0(5);
        } else {
            statement.w(5, nightSettingHelper.getBgcolor());
        }
        // Booleans are written as 1 or 0, which matches the DAO reading any nonzero value as true.
        statement.S(6, nightSettingHelper.getShowdate() ? 1L : 0L);
        statement.S(7, nightSettingHelper.getShowday() ? 1L : 0L);
        statement.S(8, nightSettingHelper.getTalkingClock() ? 1L : 0L);
        statement.S(9, nightSettingHelper.getShowWeather() ? 1L : 0L);
        if (nightSettingHelper.getSelectedChoice() == null) {
            statement.c0(10);
        } else {
            statement.w(10, nightSettingHelper.getSelectedChoice());
        }
        if (nightSettingHelper.getDateformatpos() == null) {
            statement.c0(11);
        } else {
            statement.w(11, nightSettingHelper.getDateformatpos());
        }
        if (nightSettingHelper.getClockSize() == null) {
            statement.c0(12);
        } else {
            statement.w(12, nightSettingHelper.getClockSize());
        }
        if (nightSettingHelper.getClockcolorpos() == null) {
            statement.c0(13);
        } else {
            statement.w(13, nightSettingHelper.getClockcolorpos());
        }
        statement.S(14, nightSettingHelper.getTaklingclockActual() ? 1L : 0L);
        statement.S(15, nightSettingHelper.getIsapply() ? 1L : 0L);
        if (nightSettingHelper.getChangebg() == null) {
            statement.c0(16);
        } else {
            statement.w(16, nightSettingHelper.getChangebg());
        }
        if (nightSettingHelper.getClockColor() == null) {
            statement.c0(17);
        } else {
            statement.w(17, nightSettingHelper.getClockColor());
        }
    }

    /**
     * OR REPLACE means a row that conflicts on a unique or primary key replaces the stored row
     * instead of failing the insert.
     */
    @Override
    @NonNull
    public final String c() {
        return "INSERT OR REPLACE INTO `nightsettings_table` (`selectedTem`,`selectedBg`,`hourformat`,`dateformat`,`bgcolor`,`showdate`,`showday`,`talkingClock`,`showWeather`,`selectedChoice`,`dateformatpos`,`clockSize`,`clockcolorpos`,`taklingclockActual`,`isapply`,`changebg`,`clockColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
