/*
 * Supplies AlarmService with its injected members. onCreate calls inject before super.onCreate.
 * inject fetches the component from a lazily created ServiceComponentManager and passes the
 * service to it. The injected flag limits this to once per instance.
 */
package servicetasks;

import android.app.Service;

import androidx.annotation.CallSuper;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for AlarmService. It injects the service in onCreate, before the subclass runs.
 */
public abstract class AbstractAlarmService extends Service implements GeneratedComponentManagerHolder {
    /**
     * Volatile, paired with the lock below for double-checked creation, so concurrent callers get
     * one shared manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @CallSuper
    @Override
    public void onCreate() {
        // Injection happens before super.onCreate, so a subclass sees its fields filled once its
        // own super.onCreate call returns.
        inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so a second inject on this instance does nothing.
            injected = true;
            ((ServiceInjector) generatedComponent()).injectAlarmService((AlarmService) this);
        }
    }
}
