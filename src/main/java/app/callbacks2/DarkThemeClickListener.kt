/*
 * Applies the dark theme picked in a theme bottom sheet. It disables the settings switch and
 * writes "dark" into the shared theme reference. Unless AppCompat's default night mode is already
 * MODE_NIGHT_YES (2), it saves the choice, sets AppUtils.defaultTextA, refreshes the fragment and
 * then closes the sheet. When dark is already the default, it only closes the sheet.
 */
package app.callbacks2

import android.view.View
import widget.AppUtils
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.appcompat.app.AppCompatDelegate
import kotlin.jvm.internal.Ref

/**
 * themeRef and dialogRef are shared with the code that built the sheet, so writes here are visible
 * there. dialogRef.element must hold a BottomSheetDialog at click time, or the cast throws.
 */
class DarkThemeClickListener (private val fragment: AppSettingFragment, private val themeRef: Ref.ObjectRef<String>, private val dialogRef: Ref.ObjectRef<out Any?>) : View.OnClickListener {
    override fun onClick(it: View) {
        fragment.mSettingViewModel.setSwitchEnabled(false)

        themeRef.element = "dark"
        if (themeRef.element == "dark") {
            if (AppCompatDelegate.getDefaultNightMode()!=2){
                try {
                           // The "darktheme" key takes "true" here, "false" from the light
                           // listeners and "system" from SystemThemeClickListener.
                           SharedHelper.putString(fragment.requireContext(), "darktheme", "true")
                          AppUtils.defaultTextA = "yes"
                          // The refresh comes before the dismiss. If an earlier call in this block
                          // throws, the exception is caught and the sheet stays open.
                          fragment.refreshData("true")
                         (dialogRef.element as BottomSheetDialog).dismiss()
                 } catch (e: Exception) {

                  }
            }
            else{
                   (dialogRef.element as BottomSheetDialog).dismiss()
               }
        }else{
            (dialogRef.element as BottomSheetDialog).dismiss()
        }

    }
}
