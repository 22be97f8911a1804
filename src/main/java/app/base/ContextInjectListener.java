/*
 * Runs a one-time navigation step when the activity's context becomes available. On the first
 * callback it sets the injected flag, then passes the activity, cast to SplashActivity, to the
 * SplashNavigator obtained from generatedComponent().
 */
package app.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity;

public final class ContextInjectListener implements OnContextAvailableListener {
  public final InjectableActivity activity;

  public ContextInjectListener(InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(@NonNull Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ((SplashNavigator)activity.generatedComponent()).navigate((SplashActivity)activity);
    }
    
  }
}
