/*
 * Base activity wired into Hilt. Its constructor registers a ContextInjectListener, which later
 * calls generatedComponent() to reach the navigator. Whichever of generatedComponent() and
 * onCreate runs first creates the ActivityComponentManager, under componentLock. Only when the
 * Application is itself a GeneratedComponentManager does onCreate keep the manager's
 * SavedStateHandleHolder, filling it with the default view-model creation extras if it is invalid.
 * onDestroy clears that holder.
 */
package app.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object> {

  public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
  public final Object componentLock = new Object();
  /**
   * Stays false until the first context callback, so the navigation in ContextInjectListener runs
   * once per activity.
   */
  public boolean injected;

  public InjectableActivity() {
    injected = false;
    addOnContextAvailableListener(
            new ContextInjectListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // This is double-checked locking. The volatile field lets the unlocked read skip the lock once
    // the manager is set, and the second check inside the lock stops two threads from each
    // creating a manager.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return activityComponentManager.generatedComponent();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Application application = getApplication();
    boolean isHiltApp = application instanceof GeneratedComponentManager;
    if (isHiltApp) {
      
      if (activityComponentManager == null) {
        synchronized (componentLock) {
          if (activityComponentManager == null) {
            activityComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
          }
        }
      }
      componentManager = activityComponentManager.getSavedStateHandleHolder();
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
      
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The field is read into a local so the null check and clear() use the same reference.
    dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager = this.componentManager;
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
