/*
 * MainActivity3HiltInjector casts the activity's generated component to this type to inject it.
 */
package app.callbacks;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3;

public interface MainActivity3EntryPoint {
    void inject(MainActivity3 activity);
}
