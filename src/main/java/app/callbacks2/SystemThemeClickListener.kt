/*
 * Applies the follow-system theme from the theme bottom sheet. It writes "system" into the shared
 * theme reference and disables the settings switch. Unless AppCompat's default night mode is
 * already MODE_NIGHT_FOLLOW_SYSTEM (-1), it stores "system" under "darktheme", sets
 * AppUtils.defaultTextA, refreshes the fragment with "system" and closes the sheet. Otherwise it
 * only closes the sheet.
 */
package app.callbacks2

import android.util.Log
import android.view.View
import widget.AppUtils
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.appcompat.app.AppCompatDelegate
import kotlin.jvm.internal.Ref

/**
 * dialogRef.element must be a BottomSheetDialog at click time, since each path casts it before
 * dismissing. themeRef is read back by the sheet's builder.
 */
class SystemThemeClickListener (private val fragment: AppSettingFragment, private val themeRef: Ref.ObjectRef<String>, private val dialogRef: Ref.ObjectRef<out Any?>) : View.OnClickListener {
    override fun onClick(it: View) {

        themeRef.element = "system"
        fragment.mSettingViewModel.setSwitchEnabled(false)
        if (themeRef.element == "system") {
            if (AppCompatDelegate.getDefaultNightMode()!=-1){
                try {
                                SharedHelper.putString(fragment.requireContext(), "darktheme", "system")
                                AppUtils.defaultTextA = "yes"
                                Log.i("TAG", "showthemedialog:fdf544565 ")
                                // The refresh precedes the dismiss. An exception from any call in
                                // this block is caught, and the sheet then stays open.
                                fragment.refreshData("system")
                                (dialogRef.element as BottomSheetDialog).dismiss()
                   } catch (e: Exception) {
                             }
            }else{
                (dialogRef.element as BottomSheetDialog).dismiss()
            }


        }else{
            (dialogRef.element as BottomSheetDialog).dismiss()
        }
    }
}
