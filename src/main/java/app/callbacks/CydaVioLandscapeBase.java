/*
 * Gives CydaVioLandscapeActivity its Hilt component. An instance initializer registers
 * CydaVioLandscapeHiltInjector, which later calls generatedComponent() and injects the activity
 * through CydaVioLandscapeEntryPoint. One ActivityComponentManager is created lazily under the
 * lock by generatedComponent() or onCreate, whichever runs first, and both then share it. onCreate
 * takes its SavedStateHandleHolder, which onDestroy clears.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.di.BindingActivity;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity;

/**
 * Base for CydaVioLandscapeActivity. It injects the activity once when its context becomes
 * available and keeps the view model creation extras from onCreate to onDestroy.
 */
public abstract class CydaVioLandscapeBase<B extends androidx.viewbinding.ViewBinding> extends BindingActivity<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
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

    // CydaVioLandscapeActivity passes the binding's inflate function.
    public CydaVioLandscapeBase(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends B> bindingFactory) {
        super(bindingFactory);
    }

    {
        // Runs right after the superclass constructor, so the listener is registered before any
        // context is available. The cast throws ClassCastException if a class other than
        // CydaVioLandscapeActivity extends this base.
        this.addOnContextAvailableListener(new CydaVioLandscapeHiltInjector((CydaVioLandscapeActivity) this));
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
