package app.di;

import android.app.Activity;

/**
 * Carries the application and retained components. The constructor does not set activity, so it
 * starts as null.
 */
public final class ActivityComponentHolder  {
    public final AppComponent singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityComponentHolder(AppComponent singletonCImpl,
                                   ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

}
