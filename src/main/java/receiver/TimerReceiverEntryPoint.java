package receiver;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyTimerReceiver;

/**
 * Implemented by the application component, which gives MyTimerReceiver its stopwatch repository.
 */
public interface TimerReceiverEntryPoint {
    void injectTimerReceiver(MyTimerReceiver instance);
}
