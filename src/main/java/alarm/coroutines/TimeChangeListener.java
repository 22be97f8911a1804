/*
 * TimePicker callback that records in the fragment's amPm field whether the picked hour falls
 * before or after noon.
 */
package alarm.coroutines;

import android.widget.TimePicker;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment;

import java.util.Calendar;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    public final AddAlarmFragment fragment;

    public TimeChangeListener(AddAlarmFragment addAlarmFragment) {
        this.fragment = addAlarmFragment;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int i, int i2) {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, i);
        instance.set(Calendar.MINUTE, i2);
        // AM_PM is derived from HOUR_OF_DAY: hour 0 to 11 gives 0 ("AM"), and for example hour 13
        // gives 1 ("PM").
        this.fragment.amPm = instance.get(Calendar.AM_PM) == 0 ? "AM" : "PM";
    }
}
