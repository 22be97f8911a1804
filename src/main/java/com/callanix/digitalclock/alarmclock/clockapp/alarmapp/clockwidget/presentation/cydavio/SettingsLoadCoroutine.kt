/*
 * Applies freshly loaded night settings to the fragment after a short wait, then redraws the
 * temperature view from them.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment.Companion.changeViewPos
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import widget.AppUtils
import kotlinx.coroutines.delay

class SettingsLoadCoroutine(
    private val nightFragment     : CydaVioFragment,
    private val nightSettingHelper : NightSettingHelper
){

    /**
     * After a 500 ms wait, the helper is installed before the temperature view is refreshed,
     * because that refresh reads nightSettingHelper.
     */
    suspend fun execute() {
        // delay suspends without blocking and is cancellable, so cancelling the calling coroutine
        // during these 500 ms skips every step below.
        delay(500);

        AppUtils.defaultTextA=""

        nightFragment.nightSettingHelper = nightSettingHelper
        nightFragment.binding?.backgroundImage?.visibility = View.GONE;

        val updatedTem: Int?       = nightFragment.nightSettingHelper?.selectedTem
        // Throws if selectedTem is null, since it is unwrapped with !!.
        nightFragment.changeViewPos(updatedTem!!,nightFragment.nightSettingHelper!!)
    }
}
