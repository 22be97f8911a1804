/*
 * Reverts UI state after a dialog closes: kind 0 expects a SettingsFragment and unchecks its
 * switch48 if overlay permission is still not granted, and any other kind expects an
 * AddAlarmFragment and pushes its snooze label to the view model.
 */
package app.settings.ui

import android.content.DialogInterface
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment

class FragmentDismissListener(
    val kind: Int,
    val fragment: Fragment
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        val a = this.kind
        val b = this.fragment
        when (a) {
            0 -> {
                // kind must match the fragment's actual class, or this cast throws.
                val settingsFragment = b as SettingsFragment
                if (!Settings.canDrawOverlays(settingsFragment.requireContext())) {
                    settingsFragment.binding.switch48?.isChecked = false
                }
            }

            else -> {
                val addAlarmFragment = b as AddAlarmFragment
                addAlarmFragment.alarmViewModel.setMessage(addAlarmFragment.selectedSnooze?.label)
            }
        }
    }
}
