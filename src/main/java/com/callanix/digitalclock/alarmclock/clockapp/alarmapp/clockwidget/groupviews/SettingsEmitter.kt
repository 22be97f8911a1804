/*
 * Passes each emitted SettingHelper to either a ClockGroupView or a SixthNewTemplate, whichever
 * one was given to the constructor. Each target takes the value only while its previewOnlyNew is
 * true.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Receives settings emissions and pushes each one into the view or template.
 */
class SettingsEmitter private constructor(
    private val view: ClockGroupView?,
    private val template: SixthNewTemplate?,
    private val scope: CoroutineScope?
) : FlowCollector<SettingHelper> {

    constructor(view: ClockGroupView) : this(view, null, null)

    constructor(template: SixthNewTemplate, scope: CoroutineScope) : this(null, template, scope)

    override suspend fun emit(value: SettingHelper) {
        view?.let {
            if (it.previewOnlyNew) {
                it.obj = value
                // The view's collector runs on Dispatchers.Main, so invalidating directly here is
                // done on the main thread.
                it.invalidate()
            }
        }
        template?.let {
            if (it.previewOnlyNew) {
                it.obj = value
                // Redraw on the main thread with the new settings.
                scope!!.launch(Dispatchers.Main) {
                    it.invalidate()
                    it.requestLayout()
                }
            }
        }
    }
}
