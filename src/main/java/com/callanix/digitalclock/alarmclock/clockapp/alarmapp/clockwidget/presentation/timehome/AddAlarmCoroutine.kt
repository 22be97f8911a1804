/*
 * A suspend function object that ignores its scope and, inside runIfActivityAvailable on the
 * fragment, builds AddAlarmObserver(fragment, 1) and invokes it with the block's argument.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome

import alarm.coroutines.AddAlarmObserver
import app.extensions.runIfActivityAvailable
import kotlinx.coroutines.CoroutineScope

class AddAlarmCoroutine(private val addAlarmFragment: AddAlarmFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        addAlarmFragment.runIfActivityAvailable { AddAlarmObserver(addAlarmFragment, 1)(it) }
    }
}
