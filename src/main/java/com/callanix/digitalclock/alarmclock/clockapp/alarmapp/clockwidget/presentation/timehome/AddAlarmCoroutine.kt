package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome

import alarm.coroutines.AddAlarmObserver
import app.extensions.runIfActivityAvailable

/**
 * Wraps the fragment in an AddAlarmObserver and passes it to runIfActivityAvailable.
 */
suspend fun addAlarmCoroutine(addAlarmFragment: AddAlarmFragment) {
    addAlarmFragment.runIfActivityAvailable(AddAlarmObserver(addAlarmFragment, 1 ))
}
