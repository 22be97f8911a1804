/*
 * An OnContextAvailableListener that, on its first call, asks the activity's base for its Hilt
 * component and injects MainActivity3 through MainActivity3EntryPoint.
 */
package app.callbacks;

import android.content.Context;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3;

public final class MainActivity3HiltInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final MainActivity3Base activity;

    public MainActivity3HiltInjector(MainActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MainActivity3Base activityBase = this.activity;
        if (!activityBase.injected) {
            // Set before inject runs, so a later context-available call skips injection even if
            // this one threw.
            activityBase.injected = true;
            MainActivity3EntryPoint entryPoint = (MainActivity3EntryPoint) activityBase.generatedComponent();
            entryPoint.inject((MainActivity3) activityBase);
        }
    }
}
