package app.callbacks;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity;

/**
 * CydaVioLandscapeHiltInjector casts the result of d() to this type to inject the activity.
 */
public interface CydaVioLandscapeEntryPoint {
    void inject(CydaVioLandscapeActivity activity);
}
