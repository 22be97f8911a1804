/*
 * Applies the light theme from the theme bottom sheet, with the same steps as
 * LightThemeClickListener but disabling the settings switch only once. If the default night mode
 * is not MODE_NIGHT_NO (1), it saves "false" under "darktheme", sets AppUtils.defaultTextA,
 * refreshes the fragment and closes the sheet. Otherwise it just closes the sheet.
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
 * themeRef and dialogRef are shared with the sheet's builder. dialogRef.element must already hold
 * a BottomSheetDialog.
 */
class LightThemeQuietClickListener (private val fragment: AppSettingFragment, private val themeRef: Ref.ObjectRef<String>, private val dialogRef: Ref.ObjectRef<out Any?>) : View.OnClickListener {
    override fun onClick(it: View) {
        themeRef.element = "light"
        fragment.mSettingViewModel.setSwitchEnabled(false)
        if (themeRef.element == "light") {
            if (AppCompatDelegate.getDefaultNightMode()!=1){
                try {
                           SharedHelper.putString(fragment.requireContext(), "darktheme", "false")
                           AppUtils.defaultTextA = "yes"
                           // If the preference write or the refresh throws, the exception is
                           // caught before the dismiss, leaving the sheet shown.
                           fragment.refreshData("false")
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
