package servicetasks;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService;

/**
 * Implemented by the service component, which gives AlarmService its repository and application.
 */
public interface ServiceInjector {
    void injectAlarmService(AlarmService alarmService);
}
