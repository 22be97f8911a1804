/*
 * Redraws the given SeventhNewTemplate by invalidating it on every refresh call.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

class SeventhNewTemplateRefresher(private val template: SeventhNewTemplate)  {

    fun refresh() {
        template.invalidate()
    }
}
