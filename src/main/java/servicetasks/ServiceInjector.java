package servicetasks;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService;

/**
 * Injector of AlarmService, implemented by the service component.
 */
public interface ServiceInjector {
    void injectAlarmService(AlarmService alarmService);
}
