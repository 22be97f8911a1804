package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import kotlinx.coroutines.flow.FlowCollector

internal class TemplateSettingsCollector(
    private val template: NineNewTemplate
) : FlowCollector<SettingHelper> {

	/**
	 * Only invalidates, so the text refreshes but background and visibility wait for the next
	 * layout pass.
	 */
	override suspend fun emit(it: SettingHelper) {
        if (template.previewOnlyNew == true) {
            template.obj = it
            template.invalidate()
        }
    }
}
