package servicetasks;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MySnoozeService;

/**
 * Injector of MySnoozeService, implemented by the service component.
 */
public interface ServiceMembersInjector {
    void injectMySnoozeService(MySnoozeService mySnoozeService);
}
