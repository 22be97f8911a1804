/*
 * On click, opens the overlay-permission settings screen for this app through the preview
 * fragment's launcher and then always dismisses the bottom sheet.
 */
package app.injection

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class OverlayPermissionClickListener(
    private val fragment: PreviewFragment,
    private val bsd: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val pkg = fragment.requireContext().packageName
        // Any exception while building or launching the intent is swallowed, so the click still
        // reaches the dismiss below.
        try {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$pkg"))
            fragment.overlayPermissionLauncher?.launch(intent)
        } catch (ex: Exception) {
        }
        // Runs whether or not the launch succeeded.
        bsd.dismiss()
    }
}
