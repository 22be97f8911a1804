package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class SettingCollector(
    private val template: SixthOldTemplate
) : FlowCollector<SettingHelper> {

    override suspend fun emit(value: SettingHelper) {
        // While previewOnlyNew is false, emitted settings are dropped and the last obj stays.
        if (template.previewOnlyNew) {
            template.obj = value
            template.invalidate()
        }
    }


}
