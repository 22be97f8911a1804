/*
 * Supplies a Fragment with Hilt's component, context wrapping and ViewModel factory.
 * generatedComponent builds a FragmentComponentManager lazily under double-checked locking. Both
 * onAttach overloads wrap the host context and, if injection has not happened yet, cast the
 * component to FragmentInjector and call inject2. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory then return the wrapped context, an inflater bound to a
 * wrapper, and Hilt's factory around the default one.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


/**
 * Fragment base that creates its component on first use and injects into itself once, on the first
 * attach. PreviewFragment and NewHomeFragment stand on it; inject2 fills nothing for either.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * volatile lets the double-checked locking in generatedComponent publish a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * This is set before inject2 runs, so a later attach does not inject again.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * This holds whether Hilt's getContext fix is disabled. When it is true, getContext keeps
     * returning the wrapper after super.getContext() becomes null.
     */
    public boolean contextReady;

    private void ensureContextWrapper() {
        // The wrapper is built once and reused, so later attaches do not replace the one that
        // onAttach(Activity) compares against.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two managers.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public HiltBaseFragment(){}

    public HiltBaseFragment(int layoutResourceId) {
        super(layoutResourceId);
    }

    @Override
    public final Context getContext() {
        // For example, after detach super.getContext() is null, so this returns null unless
        // contextReady is true.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper parentContext = contextWrapper;
        // Rejects an attach to a different activity, since the existing wrapper was built from the
        // first host's context.
        dagger.hilt.internal.Preconditions.checkState(parentContext == null || FragmentComponentManager.findActivity(parentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The cast requires the generated component to implement FragmentInjector, or
            // ClassCastException is thrown.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.inject2();
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        // Same flow as onAttach(Activity), but without the same-activity check.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.inject2();
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context means views this fragment inflates receive
        // that wrapper as their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory in Hilt's fragment factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
