/*
 * Handles a tap on a clock style. It stores the tapped position as selectedTem, scrolls the style
 * list to it, and redraws clockStyleAdapter, which highlights according to its own settingHelper.
 */
package app.settings.ui

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment

class StyleClickReference(private val receiver: SettingsFragment) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        receiver.settingHelper.selectedTem = value
        receiver.binding.styleRecycler.scrollToPosition(value)
        receiver.clockStyleAdapter.notifyDataSetChanged()
    }

}
