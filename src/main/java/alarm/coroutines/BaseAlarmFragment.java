/*
 * Hilt-style base for a view-binding fragment. It wraps the host context in a
 * FragmentContextWrapper and lazily builds one FragmentComponentManager. On the first attach it
 * casts that component to AlarmInjector and calls injectAlarm. getContext and the cloned layout
 * inflater both hand out the wrapper, so lookups and inflated views see the component-aware
 * context. The wrapper, the fix flag and the injected flag are shared between the attach callbacks
 * and getContext.
 */
package alarm.coroutines;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment;

import app.di.BindingFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import kotlin.jvm.functions.Function3;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseAlarmFragment<B extends ViewBinding> extends BindingFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Taken from the FragmentGetContextFix flag when the wrapper is first built; when true,
     * getContext keeps returning the wrapper even after the framework context has become null.
     */
    public boolean contextInitialized;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Guards injection to a single run, because both onAttach overloads can fire during one
     * attach.
     */
    public boolean injected = false;
    public final Object lock = new Object();

    public BaseAlarmFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
        super(bindingInflater);
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only once; later attaches reuse it, which is why onAttach(Activity)
        // checks that the activity has not changed.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer null check skips the lock on every later call; the inner check stops two
        // threads that raced past the first check from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach, when the framework context is null and the flag is
        // still false; once attached, the wrapper is returned.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Decorates the default factory so view models declared for injection can be created for
        // this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement AlarmInjector, and the next cast means only
            // an AddAlarmFragment subclass can get past this point without a ClassCastException.
            AlarmInjector alarmInjector = (AlarmInjector) generatedComponent();
            AddAlarmFragment addAlarmFragment = (AddAlarmFragment) this;
            alarmInjector.injectAlarm();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a component-aware wrapper so that views inflated by this
        // fragment resolve against it rather than the bare activity context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Fails with IllegalStateException if a wrapper already exists for a different activity,
        // such as when a retained fragment is reattached to a new activity.
        Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            AlarmInjector alarmInjector = (AlarmInjector) generatedComponent();
            AddAlarmFragment addAlarmFragment = (AddAlarmFragment) this;
            alarmInjector.injectAlarm();
        }
    }
}
