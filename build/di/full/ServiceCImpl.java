package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.ClockKLiveWallpaperService;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MySnoozeService;

/**
 * Service component. Each method fills one service's fields from the application component.
 */
public final class ServiceCImpl extends
    ServiceComponentBase {
    public final AppComponent singletonCImpl;

    public ServiceCImpl(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final void injectAlarmService(AlarmService alarmService) {
        AppComponent component = singletonCImpl;
        alarmService.alarmRepository = component.alarmRepositoryProvider.get();
        Application application = dagger.hilt.android.internal.Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
        // The application passes through this call before the field is assigned, so the field is
        // set only after the call returns.
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        alarmService.application = application;
    }

    @Override
    public final void injectClockKLiveWallpaperService(
            ClockKLiveWallpaperService clockKLiveWallpaperService) {
        AppComponent component = singletonCImpl;
        SharedPreferences preferences = component.sharedPreferencesProvider.get();
        clockKLiveWallpaperService.getClass();
        SharedPreferences.Editor editor = component.sharedPreferencesEditorProvider.get();
        // The wallpaper service gets the same weather, address and setting repositories as
        // SixthNewTemplate.
        clockKLiveWallpaperService.weatherRepository = component.weatherRepositoryProvider.get();
        clockKLiveWallpaperService.addressRepository = component.addressRepositoryProvider.get();
        clockKLiveWallpaperService.settingRepository = component.settingRepositoryProvider.get();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
        dagger.internal.Preconditions.checkNotNullFromProvides(context);
        clockKLiveWallpaperService.context = context;
    }

    @Override
    public final void injectMySnoozeService(MySnoozeService mySnoozeService) {
        mySnoozeService.alarmRepository = singletonCImpl.alarmRepositoryProvider.get();
    }


}
