/*
 * Either recreates the activity or redraws the temperature view. It clears uiHidden and treats the
 * screen as a tablet when its height in dp is at least 650. Otherwise it recreates the activity;
 * on tablets it hides the background image and calls changeViewPos, but only if settings are
 * loaded.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import android.util.Log
import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment.Companion.changeViewPos
import app.extensions.screenHeightDp

class ScreenWidthCoroutine(
    private val nightFragment : CydaVioFragment
) {

    fun execute() {

        nightFragment.uiHidden = false
        var width          = nightFragment.context?.screenHeightDp()
        // e.g. 600 dp recreates the activity and 700 dp redraws; a null context throws at the !!
        // unwrap.
        var isTablet: Boolean = width!! >= 650
        if (!isTablet) {
            Log.e(nightFragment.logTag, "onViewCreated: 4454554  ")
            nightFragment.requireActivity().recreate()
        } else {
            Log.e(nightFragment.logTag, "onViewCreated: 4454554 78787887   "+nightFragment.nightSettingHelper?.selectedTem)

            if (nightFragment.nightSettingHelper != null) {
                nightFragment.binding?.backgroundImage?.visibility = View.GONE;

                val updatedTem: Int?       = nightFragment.nightSettingHelper?.selectedTem
                nightFragment.changeViewPos(updatedTem!!,nightFragment.nightSettingHelper!!)
            }
        }
    }
}
