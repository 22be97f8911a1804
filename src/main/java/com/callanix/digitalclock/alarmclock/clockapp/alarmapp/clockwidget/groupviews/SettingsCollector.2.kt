package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class SettingsCollector(private val template: FirstNewTemplate) : FlowCollector<SettingHelper> {
    override suspend fun emit(value: SettingHelper) {
        val setting: SettingHelper = value


        // Settings from the flow are applied only while previewOnlyNew is true. Otherwise obj
        // keeps what the setters gave it.
        if (this@SettingsCollector.template.previewOnlyNew) {
            template.obj = setting
            template.invalidate()
        }
    }
}
