package u5;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyHideAlarmReceiver;

/**
 * Implemented by the application component, which gives MyHideAlarmReceiver its alarm repository.
 */
public interface AppInjector {
    void injectHideAlarmReceiver(MyHideAlarmReceiver myHideAlarmReceiver);
}
