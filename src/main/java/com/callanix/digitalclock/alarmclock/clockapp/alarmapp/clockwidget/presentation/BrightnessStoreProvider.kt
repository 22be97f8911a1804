/*
 * Returns the activity's ViewModelStore, scoping the HomeViewModel built with the Brightness
 * providers to this activity.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BrightnessStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
