/*
 * View-model component. It maps each of eight view-model class names to a SwitchingProvider whose
 * index selects which view model to construct, with repositories taken from the application
 * component. Hilt's view-model factory looks up a requested class in getHiltViewModelMap and calls
 * get() on the provider it finds. The providers are created once per component, but get()
 * constructs a new view model on every call. No view model here takes assisted arguments, so the
 * assisted map is empty.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import javax.inject.Provider;

public final class ViewModelMapProvider extends ViewModelMapProviderBase {
    /**
     * One provider per map entry. The number in each field name equals the index passed to its
     * SwitchingProvider and the switch case that index selects.
     */
    public SwitchingProvider viewModelProvider0;

    public SwitchingProvider viewModelProvider1;

    public SwitchingProvider viewModelProvider2;

    public SwitchingProvider viewModelProvider3;

    public SwitchingProvider viewModelProvider4;

    public SwitchingProvider viewModelProvider5;

    public SwitchingProvider viewModelProvider6;

    public SwitchingProvider viewModelProvider7;

    public ViewModelMapProvider(AppComponent singletonCImpl,
                                ActivityRetainedCImpl activityRetainedCImpl) {
        // Index n selects case n in the switch. Renumbering here without changing the switch hands
        // a key the wrong view model, for example index 2 always builds OfferViewModel.
        this.viewModelProvider0 = new SwitchingProvider<>(singletonCImpl, 0);
        this.viewModelProvider1 = new SwitchingProvider<>(singletonCImpl, 1);
        this.viewModelProvider2 = new SwitchingProvider<>(singletonCImpl, 2);
        this.viewModelProvider3 = new SwitchingProvider<>(singletonCImpl, 3);
        this.viewModelProvider4 = new SwitchingProvider<>(singletonCImpl, 4);
        this.viewModelProvider5 = new SwitchingProvider<>(singletonCImpl, 5);
        this.viewModelProvider6 = new SwitchingProvider<>(singletonCImpl, 6);
        this.viewModelProvider7 = new SwitchingProvider<>(singletonCImpl, 7);
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The expected size of 8 matches the eight puts below.
        MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(8);
        int providerId = ViewModelProviderIds.providerId;
        // These are the same keys as in ActivityCImpl.getHiltInternalFactoryFactory(). A key added only here is missing from
        // the activity's key set.
        builder.put("app.ads2.AnalyticsViewModel", this.viewModelProvider0);
        builder.put("app.alarms.AlarmViewModel", this.viewModelProvider1);
        builder.put("app.billing.OfferViewModel", this.viewModelProvider2);
        builder.put("app.home.callbacks.HomeViewModel", this.viewModelProvider3);
        builder.put("app.settings.ui.SettingViewModel", this.viewModelProvider4);
        builder.put("app.alarm.fragment.AlarmEditViewModel", this.viewModelProvider5);
        builder.put("app.stopwatch.StopWatchViewModel", this.viewModelProvider6);
        builder.put("com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.viewallstyles.StylesViewModel", this.viewModelProvider7);
        Map<String, Provider<ViewModel>> map = builder.build();
        // Lookup is by Class, matched on its name. For example, a request for AlarmViewModel's
        // class resolves through "app.alarms.AlarmViewModel" to viewModelProvider1, which builds
        // case 1.
        return LazyClassKeyMap.of(map);
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // An empty map means every view model is built through the plain provider map.
        return Collections.emptyMap();
    }

    public static final class ViewModelProviderIds {
        public static final int providerId;

        static {
            providerId = 0;
        }
    }

    /**
     * One provider class serves all eight view models. The providerId fixed at construction
     * decides which branch get() takes, and the provider keeps no cached result.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        public final AppComponent singletonCImpl;

        public final int providerId;

        public SwitchingProvider(AppComponent singletonCImpl, int providerId) {
            this.singletonCImpl = singletonCImpl;
            this.providerId = providerId;
        }

        @Override
        public final T get() {
            // Each case reads its repositories through the application component's providers at
            // the moment get() is called.
            switch (providerId) {
                case 0: // app.ads2.AnalyticsViewModel
                    return (T) new app.ads2.AnalyticsViewModel(singletonCImpl.appRepositoryProvider.get());

                case 1: // app.alarms.AlarmViewModel
                    return (T) new app.alarms.AlarmViewModel(singletonCImpl.alarmRepositoryProvider.get());

                case 2: // app.billing.OfferViewModel
                    return (T) new app.billing.OfferViewModel(singletonCImpl.billingRepositoryProvider.get());

                case 3: // app.home.callbacks.HomeViewModel
                    // HomeViewModel is the only view model built from three repositories, passed
                    // in the order alarm, weather, address.
                    return (T) new app.home.callbacks.HomeViewModel(singletonCImpl.alarmRepositoryProvider.get(), singletonCImpl.weatherRepositoryProvider.get(), singletonCImpl.addressRepositoryProvider.get());

                case 4: // app.settings.ui.SettingViewModel
                    return (T) new app.settings.ui.SettingViewModel(singletonCImpl.settingRepositoryProvider.get());

                case 5: // app.alarm.fragment.AlarmEditViewModel
                    return (T) new app.alarm.fragment.AlarmEditViewModel(singletonCImpl.alarmRepositoryProvider.get());

                case 6: // app.stopwatch.StopWatchViewModel
                    // StopWatchViewModel is the only view model here that uses
                    // lapRepositoryProvider.
                    return (T) new app.stopwatch.StopWatchViewModel(singletonCImpl.lapRepositoryProvider.get());

                case 7: // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.viewallstyles.StylesViewModel
                    // StylesViewModel takes weather and address, in that order, the same pair
                    // SixthNewTemplate receives in ViewWithFragmentCImpl.
                    return (T) new com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.viewallstyles.StylesViewModel(singletonCImpl.weatherRepositoryProvider.get(), singletonCImpl.addressRepositoryProvider.get());

                // Any id outside 0 to 7 throws an AssertionError carrying that id; for example, a
                // provider built with 8 fails on its first get().
                default: throw new AssertionError(providerId);
            }
        }
    }
}
