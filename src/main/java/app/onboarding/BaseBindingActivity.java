/*
 * Hilt setup for a binding activity. One ActivityComponentManager is created on first use and
 * shared by injection, the view model factory and the SavedStateHandleHolder. Injection runs once,
 * from a context-available listener that fires inside super.onCreate, before this class's onCreate
 * body takes the holder from the manager. The holder is cleared in onDestroy.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.clockwidget.coroutines.ActivityEntryPoint;
import app.di.BindingActivity;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.AlarmRecievedActivity;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding.OnBoardingActivity;

import kotlin.jvm.functions.Function1;

/**
 * A BindingActivity joined to the activity component: its view models come from the component's
 * factory, and an OnBoardingActivity or AlarmRecievedActivity is injected once its context is
 * available. setupOnBoarding runs when the views are set.
 */
public abstract class BaseBindingActivity<B extends ViewBinding> extends BindingActivity<B>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Set in onCreate only when the application is a Hilt component manager. Otherwise it stays
     * null, which onDestroy checks.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;
    public final Object lock = new Object();
    /**
     * Guards the listener so injection happens at most once per instance.
     */
    public boolean injected = false;

    public BaseBindingActivity(Function1<? super LayoutInflater, ? extends B> bindingFactory) {
        super(bindingFactory);
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                // Only these two subclasses are injected here; any other subclass gets no
                // injection from this listener.
                if (this instanceof OnBoardingActivity) {
                    ((OnBoardingEntryPoint) generatedComponent()).injectOnBoardingActivity((OnBoardingActivity) this);
                } else if (this instanceof AlarmRecievedActivity) {
                    ((ActivityEntryPoint) generatedComponent()).injectAlarmRecievedActivity((AlarmRecievedActivity) this);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // The outer null check avoids locking once the manager exists. The inner check stops two
        // threads that both passed the outer one from creating two managers.
        if (generatedComponentManager == null) {
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so Hilt-provided view models come from the component and
        // others fall back to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            generatedComponent();
            componentManager = generatedComponentManager.getSavedStateHandleHolder();
            // When the holder reports itself invalid, it is given this activity's default creation
            // extras, from which saved-state handles are built.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void initViews() {
        // initViews only forwards to setupOnBoarding, whose default does nothing; subclasses
        // override it.
        setupOnBoarding();
    }

    public void setupOnBoarding() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
