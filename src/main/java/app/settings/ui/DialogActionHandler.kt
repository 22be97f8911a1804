package app.settings.ui

import android.view.View
import app.callbacks.Callback
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment

// Mode 0 forwards the click to the fragment; any other mode dismisses the fragment's dialog.
class DialogActionHandler(val fragment: SettingsFragment, val mode: Int) : Callback<View> {
    override operator fun invoke(view: View) {
        when (mode) {
            0 -> {
                fragment.onSettingClicked()
                }
            else -> {
                // If no dialog is set, nothing happens.
                fragment.activeDialog?.dismiss()
                }
        }
    }
}
