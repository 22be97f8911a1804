package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import android.view.View

class TemperatureRefreshCoroutine(
    private val nightFragment : CydaVioFragment
) {

    /**
     * Redraws the temperature from the current settings. Throws if settingHelper or selectedTem is
     * null.
     */
    fun execute() {
        nightFragment.binding?.backgroundImage?.visibility = View.GONE;

        val updatedTem: Int?       = nightFragment.settingHelper?.selectedTem
        nightFragment.updateTemperatureView(updatedTem!!,nightFragment.settingHelper)

    }
}
