/*
 * Supplies MySnoozeService with its injected members. onCreate injects first, through a component
 * taken from a ServiceComponentManager that is created on first use. A flag prevents injecting the
 * same instance twice.
 */
package servicetasks;

import android.app.IntentService;

import androidx.annotation.CallSuper;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MySnoozeService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for MySnoozeService. It injects the service in onCreate, before the subclass runs.
 */
public abstract class AbstractIntentService extends IntentService implements GeneratedComponentManagerHolder {
    /**
     * Created lazily under double-checked locking; volatile makes the finished manager visible to
     * every thread.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public AbstractIntentService() {
        // IntentService uses this name for its worker thread.
        super("MySnoozeService");
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Runs before super.onCreate, so injected fields are already in place when IntentService
        // sets up its worker and starts handing it intents.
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
            // The flag is set first, so repeated calls on this instance do nothing.
            injected = true;
            ((ServiceMembersInjector) generatedComponent()).injectMySnoozeService((MySnoozeService) this);
        }
    }
}
