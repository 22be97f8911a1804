/*
 * Yields the activity's own ViewModelStore when invoked. SplashActivity hands it to its
 * ViewModelLazy, so SettingViewModel is kept in that store and fetched again from it rather than
 * rebuilt.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashActivity$StoreProducer extends Lambda implements Function0<ViewModelStore> {

    public final ComponentActivity activity;

    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }

    public SplashActivity$StoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
