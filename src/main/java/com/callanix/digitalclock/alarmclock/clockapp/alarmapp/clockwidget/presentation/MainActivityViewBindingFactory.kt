/*
 * Supplies the binding factory that MainActivity passes to its base class:
 * ActivityMainBinding::inflate turns a LayoutInflater into the activity's binding.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation

import android.view.LayoutInflater
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.ActivityMainBinding

internal val MainActivityViewBindingFactory: (LayoutInflater) -> ActivityMainBinding =
    ActivityMainBinding::inflate
