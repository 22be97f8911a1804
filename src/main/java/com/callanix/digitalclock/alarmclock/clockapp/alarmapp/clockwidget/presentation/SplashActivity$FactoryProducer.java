/*
 * Returns the activity's default ViewModelProvider.Factory when invoked. SplashActivity passes it
 * to its ViewModelLazy, which uses that factory to build SettingViewModel the first time the
 * ViewModel is read.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashActivity$FactoryProducer extends Lambda implements Function0<ViewModelProvider.Factory> {

    public final ComponentActivity activity;

    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public SplashActivity$FactoryProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
