package app.di;

import android.app.Application;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MySnoozeService;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;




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
    public final void injectMySnoozeService(MySnoozeService mySnoozeService) {
        mySnoozeService.alarmRepository = singletonCImpl.alarmRepositoryProvider.get();
    }





}
