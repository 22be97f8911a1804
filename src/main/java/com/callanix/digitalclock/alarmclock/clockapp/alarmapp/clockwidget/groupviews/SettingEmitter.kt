package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Copies emitted settings into the template only while previewOnlyNew is true. For
 * FourthNewTemplate it redraws but does not rerun layout.
 */
class SettingEmitter private constructor(
    private val template: FourthNewTemplate?,
    private val seventhTemplate: SeventhNewTemplate?,
    private val scope: CoroutineScope?,
) : FlowCollector<SettingHelper> {

    constructor(template: FourthNewTemplate) : this(template, null, null)

    constructor(template: SeventhNewTemplate, scope: CoroutineScope) : this(null, template, scope)

    override suspend fun emit(value: SettingHelper) {
        template?.let {
            if (it.previewOnlyNew) {
                it.obj = value
                it.invalidate()
            }
        }
        // With previewOnlyNew false, emitted settings are dropped.
        seventhTemplate?.let {
            if (it.previewOnlyNew) {
                it.obj = value
                // obj is swapped on the collector's thread, and the redraw runs on the main thread.
                scope!!.launch(Dispatchers.Main) {
                    // Redraw the template with the new settings on the main thread
                    it.invalidate()
                    it.requestLayout()
                }
            }
        }
    }
}
