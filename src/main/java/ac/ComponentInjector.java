package ac;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.AlarmReceiver;

/**
 * Implemented by the application component, which gives AlarmReceiver its repository and application.
 */
public interface ComponentInjector {
    void injectAlarmReceiver(AlarmReceiver instance);
}
