package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

 class SettingEmitter<T>(
    private val template: SeventhNewTemplate,
    private val scope: kotlinx.coroutines.CoroutineScope,
) : FlowCollector<T> {


    /**
     * A null or non-SettingHelper value makes the cast throw. With previewOnlyNew false, emitted
     * settings are dropped.
     */
    override suspend fun emit(value: T) {

        val helper = value as com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
        if (template.previewOnlyNew) {
            template.obj = helper
            // obj is swapped on the collector's thread, and the redraw runs on the main thread.
            scope.launch(Dispatchers.Main) {
                // Redraw the template with the new settings on the main thread
                template.invalidate()
                template.requestLayout()
            }
        }


    }
}
