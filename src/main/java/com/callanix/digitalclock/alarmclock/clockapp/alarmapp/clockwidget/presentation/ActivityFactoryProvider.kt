/*
 * Hands ViewModelLazy the activity's default ViewModelProvider.Factory, looked up on each call so
 * nothing is read before the view model is needed.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
       return activity.defaultViewModelProviderFactory
    }
}
