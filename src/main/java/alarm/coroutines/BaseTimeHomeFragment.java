/*
 * Hilt-style base for a plain Fragment that can also take a layout resource id. Its host context
 * is wrapped in a FragmentContextWrapper, and one FragmentComponentManager is created lazily under
 * a lock. On first attach the component is cast to TimeHomeInjector and inject is called.
 * getContext, the cloned inflater and the decorated view-model factory all expose the
 * component-aware context.
 */
package alarm.coroutines;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseTimeHomeFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * When set from FragmentGetContextFix at wrapper creation, getContext keeps returning the
     * wrapper after the framework context is null.
     */
    public boolean contextInitialized;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so other threads see the manager only after it has been fully constructed by the
     * locked block.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Prevents a second injection when both attach overloads run for the same attach.
     */
    public boolean injected = false;
    public final Object lock = new Object();

    public final void ensureContextWrapper() {
        // Created on the first attach only; onAttach(Activity) rejects a later attach to a
        // different activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // recheck inside prevents a duplicate manager.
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
        // Before any attach this yields null; after attach it always hands out the same wrapper
        // object.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so injected view models can be created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The component must implement TimeHomeInjector, and the following cast restricts
            // working subclasses to TimeHomeFragment.
            TimeHomeInjector timeHomeInjector = (TimeHomeInjector) generatedComponent();
            TimeHomeFragment timeHomeFragment = (TimeHomeFragment) this;
            timeHomeInjector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapper gives views inflated here the component-aware context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }


    public BaseTimeHomeFragment() {
    }

    /**
     * Passes a layout resource id to Fragment so the view can be inflated from it without
     * overriding onCreateView.
     */
    public BaseTimeHomeFragment(int i) {
        super(i);
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Throws IllegalStateException if an existing wrapper belongs to an activity other than
        // the one now attaching.
        Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            TimeHomeInjector timeHomeInjector = (TimeHomeInjector) generatedComponent();
            TimeHomeFragment timeHomeFragment = (TimeHomeFragment) this;
            timeHomeInjector.inject();
        }
    }
}
