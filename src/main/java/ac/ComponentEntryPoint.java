package ac;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.BootCompleteReceiverKotlin;

/**
 * Implemented by the application component, which gives BootCompleteReceiverKotlin its alarm repository.
 */
public interface ComponentEntryPoint {
    void injectBootReceiver(BootCompleteReceiverKotlin instance);
}
