/*
 * Gives ViewModelLazy the activity's default factory for the HomeViewModel that
 * CydaVioLandscapeActivity builds with the Brightness providers.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BrightnessFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
