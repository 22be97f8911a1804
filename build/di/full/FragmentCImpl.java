package app.di;

import android.content.SharedPreferences;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.AlarmRecievedFragment;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment;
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
    public final void injectAlarmRecievedFragment(AlarmRecievedFragment alarmRecievedFragment) {
        alarmRecievedFragment.alarmRepository = singletonCImpl.alarmRepositoryProvider.get();
    }

    /**
     * Every call creates fresh adapters, so a fragment that is injected again gets new instances
     * rather than keeping its old ones.
     */
    @Override
    public final void injectSettingsFragment(SettingsFragment settingsFragment) {
        AppComponent component = singletonCImpl;
        SharedPreferences preferences = component.sharedPreferencesProvider.get();
        settingsFragment.getClass();
        SharedPreferences.Editor editor = component.sharedPreferencesEditorProvider.get();
        settingsFragment.soundAdapter = new app.settings.ui.SoundAdapter();
        settingsFragment.backgroundStyleAdapter = new app.settings.ui.BackgroundStyleAdapter();
        settingsFragment.clockStyleAdapter = new app.settings.ui.ClockStyleAdapter();
        settingsFragment.hourFormatAdapter = new app.settings.ui.HourFormatAdapter();
        settingsFragment.colorAdapter = new app.settings.ui.ColorAdapter();
        new app.settings.ui.SpinnerAdapter();
    }

    @Override
    public final void injectCydaVioFragment(CydaVioFragment cydaVioFragment) {
        AppComponent component = singletonCImpl;
        SharedPreferences preferences = component.sharedPreferencesProvider.get();
        cydaVioFragment.getClass();
        SharedPreferences.Editor editor = component.sharedPreferencesEditorProvider.get();
    }

    @Override
    public final void injectStopWatchLandscapeFragment(StopWatchLandscapeFragment stopWatchLandscapeFragment) {
        new app.stopwatch.LapAdapter();
        stopWatchLandscapeFragment.getClass();
        new app.stopwatch.LapAdapter();
    }

    /**
     * These entry points have no members to fill.
     */
    @Override
    public final void inject() {

    }

    @Override
    public final void inject2() {

    }

    @Override
    public final void injectAlarm() {

    }

    @Override
    public final void injectView() {

    }

    /**
     * Hands each binding fragment to the injector of its type; types with nothing to fill are left
     * as they are.
     */
    @Override
    public final void injectBindingFragment(base.BaseBindingFragment<?> fragment) {
        if (fragment instanceof StopWatchFragment) {
            injectStopWatchFragment((StopWatchFragment) fragment);
        } else if (fragment instanceof AlarmRecievedFragment) {
            injectAlarmRecievedFragment((AlarmRecievedFragment) fragment);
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
     * The template adapter is new on each call, while the setting repository comes from the
     * application component.
     */
    @Override
    public final void injectHomeFragment(HomeFragment homeFragment) {
        homeFragment.templateAdapter = new app.home.callbacks.TemplateAdapter();
        app.alarm.data.SettingRepository settingRepository = singletonCImpl.settingRepositoryProvider.get();
    }

    @Override
    public final void injectSetAlarmFragment(SetAlarmFragment setAlarmFragment) {
        setAlarmFragment.alarmAdapter = new app.alarm.fragment.AlarmAdapter();
    }

    @Override
    public final void injectPage() {

    }

    @Override
    public final void injectDialog() {

    }

    @Override
    public final void injectSheet() {

    }

    @Override
    public final void injectTab() {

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
