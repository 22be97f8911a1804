package receiversupport;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyStopWatchReceiver;

/**
 * Injector of MyStopWatchReceiver, implemented by the application component.
 */
public interface StopWatchReceiverInjector {
    void injectStopWatchReceiver(MyStopWatchReceiver instance);
}
