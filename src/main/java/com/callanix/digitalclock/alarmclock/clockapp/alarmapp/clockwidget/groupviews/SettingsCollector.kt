/*
 * Passes settings emitted by the repository flow to one clock view, an ElevenNewTemplate or a
 * FirstNewTemplate depending on the constructor used, and stores each value as that view's obj.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class SettingsCollector private constructor(
    private val template: ElevenNewTemplate?,
    private val firstTemplate: FirstNewTemplate?
) : FlowCollector<SettingHelper> {

    constructor(template: ElevenNewTemplate) : this(template, null)

    constructor(template: FirstNewTemplate) : this(null, template)

    /**
     * Emissions are ignored while previewOnlyNew is false; invalidate alone re-runs drawing but
     * not onLayout, so the background is not reapplied.
     */
    override suspend fun emit(value: SettingHelper) {
        template?.let {
            if (it.previewOnlyNew) {
                it.obj = value
                it.invalidate()
            }
        }
        firstTemplate?.let {
            if (it.previewOnlyNew) {
                it.obj = value
                it.invalidate()
            }
        }
    }
}
