/*
 * Supplies the activity's default CreationExtras when invoked. SplashActivity gives it to its
 * ViewModelLazy as the extras producer, so the lookup waits until invoke is called.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashActivity$ExtrasProducer extends Lambda implements Function0<CreationExtras> {

    public final ComponentActivity activity;

    public final CreationExtras invoke() {
        return activity.getDefaultViewModelCreationExtras();
    }

    public SplashActivity$ExtrasProducer(ComponentActivity activity) {
        // Arity 0 marks this as a Kotlin function that takes no arguments.
        super(0);
        this.activity = activity;
    }
}
