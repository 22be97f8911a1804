package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class TemplateSettingsCollector(
    private val template: NineNewTemplate
) : FlowCollector<SettingHelper> {

	/**
	 * Invalidates and requests a layout pass, so the text, background and visibility all
	 * refresh.
	 */
	override suspend fun emit(it: SettingHelper) {
        if (template.previewOnlyNew == true) {
            template.obj = it
            // Layout and redraw requests belong on the main thread.
            withContext(Dispatchers.Main) {
                template.requestLayout()
                template.invalidate()
            }
        }
    }
}
