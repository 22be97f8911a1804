/*
 * MainActivityHiltInjector casts the activity's generated component to this type to inject it.
 */
package app.callbacks;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity;

public interface MainActivityEntryPoint {
    void inject(MainActivity activity);
}
