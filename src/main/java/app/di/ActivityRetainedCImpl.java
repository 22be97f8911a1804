package app.di;

/**
 * Retained-level component. a() hands each new holder this instance together with the application
 * component.
 */
public final class ActivityRetainedCImpl extends ActivityComponentBase {
    public final AppComponent singletonCImpl;

    public final ActivityRetainedCImpl instance = this;

    public ld.c_2<dd.a_2> lifecycleProvider;

    public ActivityRetainedCImpl(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // Built once in the constructor. Every b() call reads through this same provider.
        lifecycleProvider = ld.a_2.a(new ActivityRetainedProvider<>());
    }

    @Override
    public final ActivityComponentHolder a() {
        return new ActivityComponentHolder(singletonCImpl, instance);
    }

    @Override
    public final dd.a_2 b() {
        return lifecycleProvider.get();
    }

    public static final class ActivityRetainedProvider<T> implements ld.c_2<T> {
        @Override
        public final T get() {
            // Each call creates a new instance.
            return (T) new hd.d_2();
        }
    }
}
