/*
 * Injected view model that only checks the repository is non-null and does not keep it.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.splash;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import repository.AlarmRepository;

import viewmodel.BaseViewModel;

@HiltViewModel
public final class SplashViewModel extends BaseViewModel {
    @Inject
    public SplashViewModel(AlarmRepository alarmRepository) {
        super();
        Intrinsics.checkNotNullParameter(alarmRepository, "alarmRepository");
    }
}
