/*
 * Passes each SettingHelper from the settings flow into a FifthNewTemplate, replacing obj and
 * redrawing, but only while previewOnlyNew is true.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class SettingFlowCollector(
    private val template: FifthNewTemplate
) : FlowCollector<SettingHelper> {

    override suspend fun emit(value: SettingHelper) {
        if (template.previewOnlyNew) {
            template.obj = value
            template.invalidate()
        }
    }
}
