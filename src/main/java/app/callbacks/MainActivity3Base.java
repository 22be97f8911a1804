/*
 * Gives MainActivity3 its Hilt component. An instance initializer registers
 * MainActivity3HiltInjector, which later calls generatedComponent() and injects the activity
 * through MainActivity3EntryPoint. One ActivityComponentManager is created lazily under the lock
 * by generatedComponent() or onCreate, whichever runs first, and both share it. onCreate takes its
 * SavedStateHandleHolder, which onDestroy clears.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.di.BindingActivity;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3;

public abstract class MainActivity3Base<B extends androidx.viewbinding.ViewBinding> extends BindingActivity<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;
    /**
     * Volatile so the unlocked null check sees a manager fully built by another thread; the second
     * check inside the lock stops two managers from being created.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;


    @Override
    final public Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }

        return this.generatedComponentManager.generatedComponent();
    }


    @Override
    final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is used for view models, with the inherited factory passed in as
        // its fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // MainActivity3 passes ViewBindingInflater, the binding's inflate function.
    public MainActivity3Base(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends B> bindingFactory) {
        super(bindingFactory);
    }

    {
        // Runs right after the superclass constructor, so the listener is registered before any
        // context is available. The cast throws ClassCastException if a class other than
        // MainActivity3 extends this base.
        this.addOnContextAvailableListener(new MainActivity3HiltInjector((MainActivity3) this));
    }

    /**
     * Final, so no subclass can override onCreate or skip the holder setup below.
     */
    @Override
    @CallSuper
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the application is not a dagger.hilt.internal.GeneratedComponentManager, componentManager stays null and no extras are
        // stored.
        if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            if (this.generatedComponentManager == null) {
                synchronized (this.lock) {
                    if (this.generatedComponentManager == null) {
                        this.generatedComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                    }
                }
            }

            this.componentManager = this.generatedComponentManager.getSavedStateHandleHolder();
            // Extras are stored only when the holder reports itself invalid; otherwise it keeps
            // what it already has.
            if (this.componentManager.isInvalid()) {
                this.componentManager.setExtras(this.getDefaultViewModelCreationExtras());
            }

        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.componentManager != null) {
            this.componentManager.clear();
        }
    }
}
