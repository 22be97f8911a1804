package receiversupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyStopWatchReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Base of MyStopWatchReceiver: its members are injected from the application component on the first
 * broadcast, before the receiver's own onReceive body runs.
 */
public abstract class AbstractStopWatchReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((u5.AppEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).injectStopWatchReceiver((MyStopWatchReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
