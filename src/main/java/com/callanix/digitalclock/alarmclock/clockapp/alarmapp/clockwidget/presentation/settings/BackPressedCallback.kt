/*
 * Handles a back press on the settings screen by clearing the stored clock color, setting the
 * repository's mode fields, saving, and then leaving the screen.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.navigation.fragment.findNavController
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

/**
 * Passing true enables the callback as soon as it is created.
 */
class BackPressedCallback(private val fragment: SettingsFragment) :
    OnBackPressedCallback(true) {

    @RequiresApi(Build.VERSION_CODES.M)
    override fun handleOnBackPressed() {
        SharedHelper.putString(
            fragment.requireContext(), "selectedclockColor2", ""
        )

        fragment.settingsViewModel.repository.savedMode = "saved"
        fragment.settingsViewModel.repository.previewMode = "preview"
        // The save runs after both mode fields are set, so it sees the new values.
        fragment.settingsViewModel.saveSettings()
        fragment.findNavController()
            .navigateUp()
    }

}
