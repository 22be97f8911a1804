package receiversupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyStopWatchReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Base for MyStopWatchReceiver. It injects the receiver once, on its first broadcast.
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
                    ((StopWatchReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectStopWatchReceiver((MyStopWatchReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
