package app.di;


import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchLandscapeFragment;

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




    @Override
    public final void injectStopWatchLandscapeFragment(StopWatchLandscapeFragment stopWatchLandscapeFragment) {
        new app.stopwatch.LapAdapter();
        stopWatchLandscapeFragment.getClass();
        new app.stopwatch.LapAdapter();
    }





    /**
     * Hands each binding fragment to the injector of its type; types with nothing to fill are left
     * as they are.
     */
    @Override
    public final void injectBindingFragment(base.BaseBindingFragment<?> fragment) {
        if (fragment instanceof StopWatchFragment) {
            injectStopWatchFragment((StopWatchFragment) fragment);
        }
    }

    /**
     * The primary and secondary lists get separate LapAdapter instances, so they never share
     * adapter state.
     */
    @Override
    public final void injectStopWatchFragment(StopWatchFragment stopWatchFragment) {
        stopWatchFragment.lapAdapter = new app.stopwatch.LapAdapter();
        stopWatchFragment.secondaryLapAdapter = new app.stopwatch.LapAdapter();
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
