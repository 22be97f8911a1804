/*
 * Handles the overlay switch. Turning it on sets the view model's overlayEnabled to true straight
 * away if Settings.canDrawOverlays already grants the permission. Otherwise it shows a bottom
 * sheet whose image follows the dark or light theme. The sheet's title text gets a click listener
 * built from the fragment and the dialog, and a mode-0 OverlayDismissListener is attached for when
 * the sheet closes. Turning the switch off sets overlayEnabled to false.
 */
package app.settings.ui

import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.extensions.isDarkTheme
import app.injection.DialogDismissClickListener
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

// Asks for the overlay permission in a bottom sheet before enabling the option.
class OverlayPermissionSwitchListener(val fragment: SettingsFragment) :
    CompoundButton.OnCheckedChangeListener
{
    public override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (Settings.canDrawOverlays(fragment.requireContext())) {

                fragment.viewModel.state.overlayEnabled.update(true)
                // Returning here skips the sheet, so the sheet appears only while the permission
                // is missing.
                return
            }
            val dialog = BottomSheetDialog(fragment.requireContext())
            val inflatedLayout = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.overlay_permission_dialog, null)
            dialog.setContentView(inflatedLayout)

            val dialogTitleText = inflatedLayout.findViewById<View>(R.id.textView15) as TextView
            val dialogImageView = inflatedLayout.findViewById<View>(R.id.imageView35) as ImageView

            if (isDarkTheme(fragment.requireActivity())) {
                dialogImageView.setImageResource(R.drawable.over_asset_dark);
            } else {
                dialogImageView.setImageResource(R.drawable.group1298324)

            }




            dialogTitleText.setOnClickListener(
                DialogDismissClickListener(
                    fragment,
                    dialog
                )
            )
            dialog.show()
            dialog.setOnDismissListener(OverlayDismissListener(0, fragment))
        } else {

            // Turning off neither checks the permission nor shows the sheet.
            fragment.viewModel.state.overlayEnabled.update(false)
        }
}
}
