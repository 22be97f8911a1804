/*
 * Handles the back press on the settings screen by marking the repository's saved mode as "saved",
 * clearing the preview mode and then invoking boolCallback with true.
 */
package app.settings.ui

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.extensions.boolCallback
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackPressedCallback(private val fragment: SettingsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {

        fragment.viewModel.repository.savedMode = "saved"
        fragment.viewModel.repository.previewMode = ""

        // The launch runs on the main dispatcher in the fragment's lifecycle scope, so it is
        // cancelled if that scope ends first.
        fragment
            .lifecycleScope
            .launch(Dispatchers.Main) {
                boolCallback?.invoke(true)
            }

    }
}
