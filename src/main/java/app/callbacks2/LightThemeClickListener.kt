/*
 * Applies the light theme from the theme bottom sheet. It writes "light" into the shared theme
 * reference and disables the settings switch. Unless AppCompat's default night mode is already
 * MODE_NIGHT_NO (1), it stores "false" under "darktheme", sets AppUtils.defaultTextA and refreshes
 * the fragment with "false". In every case it ends by closing the sheet.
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
 * dialogRef.element must be a BottomSheetDialog when the click arrives, since every path casts it
 * before dismissing.
 */
class LightThemeClickListener (private val fragment: AppSettingFragment, private val themeRef: Ref.ObjectRef<String>, private val dialogRef: Ref.ObjectRef<out Any?>) : View.OnClickListener {
    override fun onClick(it: View) {
        themeRef.element = "light"
        fragment.mSettingViewModel.setSwitchEnabled(false)
        if (themeRef.element == "light") {
            if (AppCompatDelegate.getDefaultNightMode()!=1){
                try {
                    SharedHelper.putString(fragment.requireContext(), "darktheme", "false")
                    AppUtils.defaultTextA = "yes"
                    fragment.mSettingViewModel.setSwitchEnabled(false)
                    // The refresh runs before the dismiss. An exception from any call in this
                    // block is caught, and the sheet then stays open.
                    fragment.refreshData("false")
                    (dialogRef.element as BottomSheetDialog).dismiss()
                } catch (_: Exception) {

                }
            }else{
                (dialogRef.element as BottomSheetDialog).dismiss()
            }


        }else{
            (dialogRef.element as BottomSheetDialog).dismiss()
        }
    }
}
