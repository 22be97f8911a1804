/*
 * Handles a tap on a background choice: it stores the chosen index on the fragment's settings
 * holder and clears any custom colour choice. For index 0 it also picks a clock colour from the
 * activity's dark-theme state. Finally it scrolls the background list to the choice and refreshes
 * both the background and colour adapters so their selection marks redraw.
 */
package app.settings.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.extensions.isDarkTheme
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackgroundClickRef(private val settingsFragment: SettingsFragment) : (Int) -> Unit {
    override fun invoke(px: Int) {
        Log.e("ActivityName", "onClickbackgrounds: 543344343 33434  " + px)
        // The main dispatcher queues this block, so when the tap arrives on the main thread it
        // runs after the rest of this method.
        settingsFragment.lifecycleScope.launch(Dispatchers.Main) {
            SaveBackgroundSelection()
        }
        settingsFragment.settingHelper.selectedBg = px
        settingsFragment.settingHelper.bgcolor = ""
        settingsFragment.binding.selectedColor?.text = ""



        // Only index 0 sets the second clock colour: light grey when the activity reports a dark
        // theme, dark grey otherwise.
        if (px == 0) {
            val systemDarkMode = settingsFragment.activity?.isDarkTheme()

            if (systemDarkMode!!) {
                SharedHelper.putString(
                    settingsFragment.requireContext(),
                    "selectedclockColor2",
                    "#F3F3F3"
                )
            } else {
                SharedHelper.putString(
                    settingsFragment.requireContext(),
                    "selectedclockColor2",
                    "#1E1E1E"
                )
            }

        }
        // Empty strings clear the stored colour and its position, so the chosen background takes
        // over.
        SharedHelper.putString(settingsFragment.requireContext(), "selectedclockColor", "")
        SharedHelper.putString(settingsFragment.requireContext(), "selectedclockColorPos", "")
        settingsFragment.settingHelper.selectedChoice = "bg"
        settingsFragment.settingHelper.changebg = "yes"
        settingsFragment.binding.backgroundList.scrollToPosition(px)


        // Both lists are fully redrawn because selecting a background changes the highlight in
        // each.
        settingsFragment.backgroundAdapter().notifyDataSetChanged()
        settingsFragment.colorAdapter().notifyDataSetChanged()
    }
}
