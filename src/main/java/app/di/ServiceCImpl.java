package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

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
        Application application = o8.e_2.m(component.contextModule.a);
        // The application passes through this call before the field is assigned, so the field is
        // set only after the call returns.
        com.google.ads.mediation.unity.c_2.d(application);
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
        Context context = component.contextModule.a;
        com.google.ads.mediation.unity.c_2.d(context);
        clockKLiveWallpaperService.context = context;
    }

    @Override
    public final void injectMySnoozeService(MySnoozeService mySnoozeService) {
        mySnoozeService.alarmRepository = singletonCImpl.alarmRepositoryProvider.get();
    }


}
