/*
 * Supplies the activity's default CreationExtras to the lazily created HomeViewModel, matching the
 * other two Brightness providers used with it.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class BrightnessExtrasProvider(private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
       return activity.defaultViewModelCreationExtras
    }
}
