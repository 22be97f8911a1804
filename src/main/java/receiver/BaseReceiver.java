package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyTimerReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Base of MyTimerReceiver: its members are injected from the application component on the first
 * broadcast, before the receiver's own onReceive body runs.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((TimerReceiverEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).injectTimerReceiver((MyTimerReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
