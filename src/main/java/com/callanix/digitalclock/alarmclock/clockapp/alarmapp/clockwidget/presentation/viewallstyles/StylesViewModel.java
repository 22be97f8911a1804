package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.viewallstyles;

import androidx.lifecycle.b0_2;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import repository.GetAddressRepository;
import repository.WeatherRepository;

import viewmodel.BaseViewModel;

/**
 * Only the weather repository is kept. The address repository is taken but not stored.
 */
@HiltViewModel
public final class StylesViewModel extends BaseViewModel {
    public final WeatherRepository weatherRepo;
    @Inject
    public StylesViewModel(WeatherRepository weatherRepos, GetAddressRepository getAddressRepo) {
        super();


        Intrinsics.checkNotNullParameter(weatherRepos, "weatherRepos");
        Intrinsics.checkNotNullParameter(getAddressRepo, "getAddressRepo");
        this.weatherRepo = weatherRepos;
        new b0_2<>();
    }
}
