/*
 * An OnContextAvailableListener that, on its first call, asks the activity's base for its Hilt
 * component and injects the activity through CydaVioLandscapeEntryPoint.
 */
package app.callbacks;

import android.content.Context;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity;

// Injects the activity once, when its context becomes available
public final class CydaVioLandscapeHiltInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final CydaVioLandscapeBase activity;

    public CydaVioLandscapeHiltInjector(CydaVioLandscapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        CydaVioLandscapeBase activityBase = this.activity;
        if (!activityBase.injected) {
            // Set before inject runs, so a later context-available call skips injection even if
            // this one threw.
            activityBase.injected = true;
            CydaVioLandscapeEntryPoint entryPoint = (CydaVioLandscapeEntryPoint) activityBase.generatedComponent();
            entryPoint.inject((CydaVioLandscapeActivity) activityBase);
        }
    }
}
