package app.clockwidget.coroutines;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.AlarmRecievedActivity;

/**
 * Implemented by the activity component, which gives AlarmRecievedActivity its alarm repository.
 */
public interface ActivityEntryPoint {
    void injectAlarmRecievedActivity(AlarmRecievedActivity alarmRecievedActivity);
}
