package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class SettingsEmitter(private val view: ClockGroupView) : FlowCollector<SettingHelper> {
    override suspend fun emit(value: SettingHelper) {
        // When previewOnlyNew is false, emitted settings are dropped and obj keeps its last value.
        if (view.previewOnlyNew) {
            view.obj = value
            view.invalidate()
        }
    }
}
