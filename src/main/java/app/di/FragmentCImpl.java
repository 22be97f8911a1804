package app.di;



/**
 * Fragment component. It gives each fragment type new adapters, or repositories from the
 * application component.
 */
public final class FragmentCImpl extends
    FragmentComponentBase {
    public final AppComponent singletonCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * activityRetainedCImpl is accepted but not stored. Only the application and activity
     * components are kept.
     */
    public FragmentCImpl(AppComponent singletonCImpl,
                   ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;
    }

















    /**
     * Delegates to the activity component, so fragments see the same view-model key set as their
     * activity.
     */
    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityCImpl.getHiltInternalFactoryFactory();
    }

}
