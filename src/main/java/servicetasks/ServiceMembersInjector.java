package servicetasks;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MySnoozeService;

/**
 * Implemented by the service component, which gives MySnoozeService its repository.
 */
public interface ServiceMembersInjector {
    void injectMySnoozeService(MySnoozeService mySnoozeService);
}
