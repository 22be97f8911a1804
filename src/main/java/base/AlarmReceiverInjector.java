package base;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.AlarmReceiver;

/**
 * Injector of AlarmReceiver, implemented by the application component.
 */
public interface AlarmReceiverInjector {
    void injectAlarmReceiver(AlarmReceiver instance);
}
