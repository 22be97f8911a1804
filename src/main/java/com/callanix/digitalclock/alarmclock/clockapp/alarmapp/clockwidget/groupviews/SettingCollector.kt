package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class SettingCollector(
    private val template: SecondNewTemplate
) : FlowCollector<SettingHelper> {

    override suspend fun emit(value: SettingHelper) {
        // Emissions are dropped unless previewOnlyNew is true, and an accepted one triggers only a
        // redraw, not a new layout.
        if (template.previewOnlyNew) {
            template.obj = value
            template.invalidate()
        }
    }
}
