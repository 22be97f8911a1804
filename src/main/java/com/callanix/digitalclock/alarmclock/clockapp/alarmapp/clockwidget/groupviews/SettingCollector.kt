/*
 * Forwards each emitted SettingHelper to a single clock view, either a SecondNewTemplate or a
 * SixthOldTemplate. Each public constructor sets exactly one target through the private one.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class SettingCollector private constructor(
    private val template: SecondNewTemplate?,
    private val oldTemplate: SixthOldTemplate?
) : FlowCollector<SettingHelper> {

    constructor(template: SecondNewTemplate) : this(template, null)

    constructor(template: SixthOldTemplate) : this(null, template)

    /**
     * A target whose previewOnlyNew is false ignores the value. Otherwise only invalidate is
     * called, so the draw pass applies the settings without a relayout.
     */
    override suspend fun emit(value: SettingHelper) {
        template?.let {
            if (it.previewOnlyNew) {
                it.obj = value
                it.invalidate()
            }
        }
        oldTemplate?.let {
            if (it.previewOnlyNew) {
                it.obj = value
                it.invalidate()
            }
        }
    }
}
