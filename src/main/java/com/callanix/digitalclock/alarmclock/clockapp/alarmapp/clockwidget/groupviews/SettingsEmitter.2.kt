package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Receives settings emissions and pushes each one into the template.
 */
class SettingsEmitter<T>(
    private val template: SixthNewTemplate,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a SettingHelper throws ClassCastException here.
        val helper = value as SettingHelper
        // When previewOnlyNew is false, emissions are dropped.
        if (template.previewOnlyNew) {
            template.obj = helper
            // Redraw on the main thread with the new settings.
            scope.launch(Dispatchers.Main) {
                template.invalidate()
                template.requestLayout()
            }
        }
    }

}
