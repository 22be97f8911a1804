package app.di;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Keeps only the application component. The retained and activity components are accepted but not
 * stored, and view starts as null.
 */
public final class ViewHolder implements ViewComponentBuilder {
    public final AppComponent singletonCImpl;

    public View view;

    public ViewHolder(AppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                      ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ViewComponentBuilder view(View view) {
        this.view = view;
        return this;
    }

    @Override
    public ViewComponent build() {
        return new ViewWithFragmentCImpl(singletonCImpl);
    }

}
