/*
 * An OnContextAvailableListener that, on its first call, asks the activity's base for its Hilt
 * component and injects MainActivity through MainActivityEntryPoint.
 */
package app.callbacks;

import android.content.Context;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity;

public final class MainActivityHiltInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final MainActivityBase activity;

    public MainActivityHiltInjector(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MainActivityBase activityBase = this.activity;
        if (!activityBase.injected) {
            // Set before inject runs, so a later context-available call skips injection even if
            // this one threw.
            activityBase.injected = true;
            MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) activityBase.generatedComponent();
            entryPoint.inject((MainActivity) activityBase);
        }
    }
}
