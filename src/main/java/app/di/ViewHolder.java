package app.di;

import android.view.View;

/**
 * Keeps only the application component. The retained and activity components are accepted but not
 * stored, and view starts as null.
 */
public final class ViewHolder  {
    public final AppComponent singletonCImpl;

    public View view;

    public ViewHolder(AppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                      ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

}
