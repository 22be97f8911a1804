/*
 * Redraws the given SixthNewTemplate by invalidating it on every refresh call.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

class SixthNewTemplateRefresher(private val template: SixthNewTemplate)  {

    fun refresh() {
        template.invalidate()
    }
}
