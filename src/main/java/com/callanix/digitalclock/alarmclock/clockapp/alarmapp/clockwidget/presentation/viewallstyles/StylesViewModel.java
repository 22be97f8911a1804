/*
 * View model for the styles screen that keeps the injected weather repository. Both constructor
 * arguments must be non-null, but the address repository is only checked and is not stored.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.viewallstyles;

import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import app.alarm.data.AddressInfoRepo;
import app.alarm.data.WeatherRepos;

import app.di.BaseViewModel;

@HiltViewModel
public final class StylesViewModel extends BaseViewModel {
    /**
     * The only dependency this view model keeps.
     */
    public final WeatherRepos weatherRepo;
    @Inject
    public StylesViewModel(WeatherRepos weatherRepos, AddressInfoRepo getAddressRepo) {
        super();


        Intrinsics.checkNotNullParameter(weatherRepos, "weatherRepos");
        Intrinsics.checkNotNullParameter(getAddressRepo, "getAddressRepo");
        this.weatherRepo = weatherRepos;
        new MutableLiveData<>();
    }
}
