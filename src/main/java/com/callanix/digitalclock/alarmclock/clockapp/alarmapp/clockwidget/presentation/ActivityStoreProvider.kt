/*
 * Returns the activity's ViewModelStore on each call, so view models built through ViewModelLazy
 * are scoped to that activity.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
