package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment.Companion.changeViewPos

class TemperatureRefreshCoroutine(
    private val nightFragment : CydaVioFragment
) {

    /**
     * Redraws the temperature from the current settings. Throws if nightSettingHelper or selectedTem is
     * null.
     */
    fun execute() {
        nightFragment.binding?.backgroundImage?.visibility = View.GONE;

        val updatedTem: Int?       = nightFragment.nightSettingHelper?.selectedTem
        nightFragment.changeViewPos(updatedTem!!,nightFragment.nightSettingHelper!!)

    }
}
