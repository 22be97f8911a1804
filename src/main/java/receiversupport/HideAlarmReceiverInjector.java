package receiversupport;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyHideAlarmReceiver;

/**
 * Injector of MyHideAlarmReceiver, implemented by the application component.
 */
public interface HideAlarmReceiverInjector {
    void injectHideAlarmReceiver(MyHideAlarmReceiver myHideAlarmReceiver);
}
