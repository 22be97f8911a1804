/*
 * Rebuilds the landscape template from the activity's settings, hiding bgImg6 first so only
 * applyBgImage shows it again.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation

import android.view.View

fun CydaVioLandscapeActivity.refreshTemplate() {
    try {
        binding?.bgImg6?.visibility = View.GONE
        val defaultindex = settings?.selectedTem!!
        inflateTemplate(defaultindex, settings!!)
    }catch (_: Exception){}
}
