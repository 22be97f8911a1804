/*
 * Handles a tap in the theme bottom sheet: it turns the setting switch off, stores the dark theme
 * choice in shared preferences, raises the theme-changed flag and refreshes the fragment, then
 * dismisses the dialog.
 */
package app.callbacks2

import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import androidx.appcompat.app.AppCompatDelegate
import app.flags.AppFlags

class ThemeSelectListener(
    val fragment: AppSettingFragment,
    val themeRef: Ref.ObjectRef<String>,
    val dialogRef: Ref.ObjectRef<out BottomSheetDialog?>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val f = fragment
        f.mSettingViewModel.setSwitchEnabled(false)
        themeRef.element = "dark"
        // Since the ref was just set to dark, only the night-mode check decides; when night mode
        // is already MODE_NIGHT_YES, nothing is stored and the dialog is just dismissed.
        if (themeRef.element == "dark" && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            try {
                val theme = "true"
                SharedHelper.putString(f.requireContext(), "darktheme", theme)
                AppFlags.themeChangedFlag = "yes"
                f.refreshData("true")
                dialogRef.element!!.dismiss()
            } catch (e: Exception) {
            }
        } else {
            dialogRef.element!!.dismiss()
        }
    }
}
