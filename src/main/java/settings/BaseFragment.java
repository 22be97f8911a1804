/*
 * Gives the three settings and alarm fragments their injected members and component-aware
 * contexts. On attach, the host context is wrapped once so lookups through getContext and the
 * fragment's inflater can reach this fragment's component. The fragment is then injected through
 * the entry point that matches its class. The component manager is created on first request, and
 * the view-model factory is wrapped so view models get their dependencies too.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base for SettingsFragment, CydaVioFragment and SetAlarmFragment. It creates its component on first use and injects the fragment once, on
 * the first attach.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created once, on the first attach or the first getContext call made while attached, and kept
     * afterwards.
     */
    private ViewComponentManager.FragmentContextWrapper contextWrapper;
    private boolean contextFixDisabled;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper)
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same base context, once, alongside the wrapper.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach, super's context is null. With the fix enabled this returns null, as a
        // plain fragment does. With it disabled, it keeps returning the wrapper built while
        // attached.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to a different activity fails here, because its wrapper
        // still points at the old one.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The wrapper exists before injection, so the component can be built against it.
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // When hosted by an activity, the androidx super call also goes through onAttach(Activity)
        // above. ensureContextWrapper and the injected flag make the repeated work below a no-op.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper, so views this fragment inflates resolve their
        // context to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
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
            // The flag is set before injecting, so a second attach does not inject again.
            injected = true;
            Object component = generatedComponent();
            // The entry point is chosen by runtime class. A subclass that is none of these three
            // is marked injected but receives nothing.
            if (this instanceof SettingsFragment) {
                ((app.callbacks2.FragmentEntryPoint) component).injectSettingsFragment((SettingsFragment) this);
            } else if (this instanceof CydaVioFragment) {
                ((alarm.coroutines.FragmentEntryPoint) component).injectCydaVioFragment((CydaVioFragment) this);
            } else if (this instanceof SetAlarmFragment) {
                ((app.alarm.fragment.FragmentEntryPoint) component).injectSetAlarmFragment((SetAlarmFragment) this);
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is placed in front of the default one given here, so view models
        // that need dependencies get them.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
