/*
 * Builds one click listener for bottom-sheet buttons in two fragments, choosing the behaviour by
 * which constructor was used. For the preview fragment it closes the sheet and notifies the
 * fragment. For the settings fragment it opens the system screen where the overlay permission is
 * granted for this app, then closes the sheet.
 */
package app.injection

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * kind records the constructor used: 0 for PreviewFragment and 1 for SettingsFragment. onClick
 * relies on it to cast fragment back safely.
 */
class DialogDismissClickListener : View.OnClickListener {

    private val kind: Int
    private val dialog: BottomSheetDialog
    private val fragment: Fragment

    constructor(fragment: PreviewFragment, dialog: BottomSheetDialog) {
        this.kind = 0
        this.fragment = fragment
        this.dialog = dialog
    }

    constructor(fragment: SettingsFragment, dialog: BottomSheetDialog) {
        this.kind = 1
        this.fragment = fragment
        this.dialog = dialog
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val f: PreviewFragment = fragment as PreviewFragment
                // The sheet is dismissed before onSheetDismissed runs, so the fragment's callback
                // sees it already closing.
                dialog.dismiss()
                f.onSheetDismissed()
            }
            else -> {
                val f: SettingsFragment = fragment as SettingsFragment
                val pkg = f.requireActivity().packageName
                // The package URI, "package:" followed by the activity's package name, makes the
                // settings screen open on this app's own entry.
                val settingsIntent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$pkg")
                )
                f.overlayPermissionLauncher.launch(settingsIntent)
                // The sheet closes only after the launch call returns, and if launch throws, it
                // stays open.
                dialog.dismiss()
            }
        }
    }
}
