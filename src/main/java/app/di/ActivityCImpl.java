/*
 * Activity-level component: it fills fields on each supported activity from the application
 * component's providers, and it builds the fragment and view component builders that carry the
 * same application and retained components down. Each builder call returns a new builder tied to
 * this instance. getHiltInternalFactoryFactory pairs a fixed set of eight view-model class names
 * with a ViewModelLifecycleFactory, so Hilt's default view-model factory can tell which view-model
 * classes the generated view-model component serves.
 */
package app.di;

import android.content.SharedPreferences;

import java.util.Map;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.AlarmRecievedActivity;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.OverlayCydaVioScreen;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding.OnBoardingActivity;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity;

public final class ActivityCImpl extends
    SingletonComponentBase {
    /**
     * Application component; every provider read in this class, such as alarmRepositoryProvider or
     * settingRepositoryProvider, comes from it.
     */
    public final AppComponent singletonCImpl;

    /**
     * Retained component. No injector here reads it; it is only passed on to the fragment, view
     * and view-model builders.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Alias of this, passed to the fragment and view builders. FragmentCImpl keeps it so that its
     * getHiltInternalFactoryFactory can delegate back to this component.
     */
    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(AppComponent singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final void injectOverlayCydaVioScreen(OverlayCydaVioScreen overlayCydaVioScreen) {
        AppComponent component = singletonCImpl;
        SharedPreferences preferences = component.sharedPreferencesProvider.get();
        SharedPreferences.Editor editor = component.sharedPreferencesEditorProvider.get();
    }

    @Override
    public final void inject(CydaVioLandscapeActivity cydaVioLandscapeActivity) {
        AppComponent component = singletonCImpl;
        SharedPreferences preferences = component.sharedPreferencesProvider.get();
        SharedPreferences.Editor editor = component.sharedPreferencesEditorProvider.get();
    }

    /**
     * Each call creates a new ViewModelCImpl. Every fragment component built from it shares this
     * one activity component.
     */
    @Override
    public final ViewModelCImpl fragmentComponentBuilder() {
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Each call creates a new ViewHolder. Its build() uses only the application component, so
     * views get only application-level repositories.
     */
    @Override
    public final ViewHolder viewComponentBuilder() {
        return new ViewHolder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public final void navigate(SplashActivity splashActivity) {
        // repositoryDetail comes from billingRepositoryProvider, the same provider that
        // OfferViewModel takes in ViewModelMapProvider.
        splashActivity.repositoryDetail = singletonCImpl.billingRepositoryProvider.get();
    }

    @Override
    public final void injectAlarmRecievedActivity(AlarmRecievedActivity alarmRecievedActivity) {
        alarmRecievedActivity.alarmRepository = singletonCImpl.alarmRepositoryProvider.get();
    }

    @Override
    public final void inject(MainActivity3 mainActivity3) {
        new app.stopwatch.LapAdapter();
        new app.stopwatch.LapAdapter();
    }

    @Override
    public final void inject(MainActivity mainActivity) {
        AppComponent component = singletonCImpl;
        // settingRepository is the only field this injector sets on MainActivity.
        mainActivity.settingRepository = component.settingRepositoryProvider.get();
        app.alarm.data.AlarmRepository alarmRepository = component.alarmRepositoryProvider.get();
    }

    @Override
    public final void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity) {
        // A new OnBoardingAdapter is made on each injection; it is built with no arguments from
        // any component.
        onBoardingActivity.onBoardingAdapter = new app.onboarding.OnBoardingAdapter();
    }

    @Override
    public final void injectActivity() {}

    @Override
    public final void injectScreen() {}

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The expected size of 8 matches the eight puts below.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(8);
        int providerId = ActivityProviderIds.providerId;
        // Only the key set matters to the factory; every key maps to the same TRUE value.
        Boolean present = Boolean.TRUE;
        // These are the same eight keys, in the same order, as in ViewModelMapProvider.getHiltViewModelMap().
        builder.put("app.ads2.AnalyticsViewModel", present);
        builder.put("app.alarms.AlarmViewModel", present);
        builder.put("app.billing.OfferViewModel", present);
        builder.put("app.home.callbacks.HomeViewModel", present);
        builder.put("app.settings.ui.SettingViewModel", present);
        builder.put("app.alarm.fragment.AlarmEditViewModel", present);
        builder.put("app.stopwatch.StopWatchViewModel", present);
        builder.put("com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.viewallstyles.StylesViewModel", present);
        Map<String, Boolean> map = builder.build();
        // LazyClassKeyMap.of wraps the name-keyed map so that callers can look it up by Class,
        // matching on the class name.
        Map<Class<?>, Boolean> keys = LazyClassKeyMap.of(map);
        // Each call builds a fresh key map and a fresh ViewModelLifecycleFactory. Nothing is
        // cached between calls.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys,
                new ViewModelLifecycleFactory(singletonCImpl, activityRetainedCImpl));
    }

    public static final class ActivityProviderIds {
        public static final int providerId;

        static {
            providerId = 0;
        }
    }
}
