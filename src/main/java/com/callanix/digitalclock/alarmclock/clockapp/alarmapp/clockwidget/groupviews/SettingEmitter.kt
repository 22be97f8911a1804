package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies emitted settings into the template only while previewOnlyNew is true. It redraws but does
 * not rerun layout.
 */
class SettingEmitter(private val template: FourthNewTemplate) : FlowCollector<SettingHelper> {
    override suspend fun emit(value: SettingHelper) {
        if (template.previewOnlyNew) {
            template.obj = value
            template.invalidate()
        }
    }
}
