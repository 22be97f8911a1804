package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pushes each emitted setting into the template and redraws it. While previewOnlyNew is false,
 * emissions are dropped, so values set through applySettings or setObject stay in place.
 */
class SettingsCollector(
    private val template: ElevenNewTemplate
) : FlowCollector<SettingHelper> {
    override suspend fun emit(value: SettingHelper) {
        if (template.previewOnlyNew) {
            template.obj = value
            template.invalidate()
        }
    }
}
