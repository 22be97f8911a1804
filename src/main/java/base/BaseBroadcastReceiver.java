package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.BootCompleteReceiverKotlin;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Base of BootCompleteReceiverKotlin: its members are injected from the application component on the first
 * broadcast, before the receiver's own onReceive body runs.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((ac.ComponentEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).injectBootReceiver((BootCompleteReceiverKotlin) this);
                    injected = true;
                }
            }
        }
    }
}
