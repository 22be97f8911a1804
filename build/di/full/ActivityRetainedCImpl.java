package app.di;

/**
 * Retained-level component. activityComponentBuilder() hands each new holder this instance together with the application
 * component.
 */
public final class ActivityRetainedCImpl extends ActivityComponentBase {
    public final AppComponent singletonCImpl;

    public final ActivityRetainedCImpl instance = this;

    public dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle> lifecycleProvider;

    public ActivityRetainedCImpl(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // Built once in the constructor. Every getActivityRetainedLifecycle() call reads through this same provider.
        lifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedProvider<>());
    }

    @Override
    public final ActivityComponentHolder activityComponentBuilder() {
        return new ActivityComponentHolder(singletonCImpl, instance);
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycleProvider.get();
    }

    public static final class ActivityRetainedProvider<T> implements dagger.internal.Provider<T> {
        @Override
        public final T get() {
            // Each call creates a new instance.
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }
}
