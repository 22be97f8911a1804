package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Holds only the application component and keeps no other state.
 */
public final class ServiceHolder implements ActivityRetainedComponentBuilder {
    public final AppComponent singletonCImpl;

    public ServiceHolder(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    /** The retained component reads no saved state, so the holder is not kept. */
    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ActivityRetainedCImpl(singletonCImpl);
    }

}
