package u5;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyStopWatchReceiver;

/**
 * Implemented by the application component, which gives MyStopWatchReceiver its lap repository.
 */
public interface AppEntryPoint {
    void injectStopWatchReceiver(MyStopWatchReceiver instance);
}
