package base;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.BootCompleteReceiverKotlin;

/**
 * Injector of BootCompleteReceiverKotlin, implemented by the application component.
 */
public interface BootReceiverInjector {
    void injectBootReceiver(BootCompleteReceiverKotlin instance);
}
