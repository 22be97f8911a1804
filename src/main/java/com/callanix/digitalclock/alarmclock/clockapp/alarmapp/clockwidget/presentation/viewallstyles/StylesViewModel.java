package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.viewallstyles;

import androidx.lifecycle.b0_2;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import lb.i_2;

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


        i_2.f(weatherRepos, "weatherRepos");
        i_2.f(getAddressRepo, "getAddressRepo");
        this.weatherRepo = weatherRepos;
        new b0_2<>();
    }
}
