/*
 * Called by ContextInjectListener, at most once per activity, with the splash activity to navigate
 * from.
 */
package app.base;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity;

public interface SplashNavigator {
    void navigate(SplashActivity activity);
}
