package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.splash;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import lb.i_2;

import repository.AlarmRepository;

import viewmodel.BaseViewModel;

/**
 * The repository is injected but not stored. Nothing in this class uses it afterwards.
 */
@HiltViewModel
public final class SplashViewModel extends BaseViewModel {
    @Inject
    public SplashViewModel(AlarmRepository alarmRepository) {
        super();
        i_2.f(alarmRepository, "alarmRepository");
    }
}
