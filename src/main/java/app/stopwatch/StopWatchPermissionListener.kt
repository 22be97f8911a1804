/*
 * Handles the result of a Dexter multi-permission request for the stopwatch. When every permission
 * is granted, it clears the fragment's denied flag and starts the stopwatch. When any permission
 * is permanently denied, it shows a custom dialog offering to open the app's system settings page.
 * A rationale callback simply continues the request without showing an explanation.
 */
package app.stopwatch

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.extensions.setOnClickWithView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class StopWatchPermissionListener(
    private val fragment: StopWatchFragment
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report is ignored, leaving the denied flag and the screen unchanged.
        if (report == null) return

        if (report.areAllPermissionsGranted()) {
            fragment.isPermissionDenied = false
            // startStopwatch resumes a paused run (isPaused) and starts a fresh one otherwise.
            if (fragment.isServiceRunning) fragment.startStopwatch() else fragment.startStopwatch()
        }

        // This check is independent of the grant branch. After a permanent denial the system will
        // not prompt again, so the settings page is the remaining route.
        if (report.isAnyPermissionPermanentlyDenied()) {
            // This is a nullable var so the click handlers, created before the dialog exists, can
            // dismiss it. It is assigned before show, so by the time a button is tapped it refers
            // to the shown dialog.
            var dialogBuilder: AlertDialog? = null
            val builder = AlertDialog.Builder(fragment.requireActivity(), R.style.CustomAlertDialog)
            val view = LayoutInflater.from(fragment.requireContext()).inflate(
                R.layout.permissiondialog,
                null
            )

            builder.setView(view)

            val yesButton = view.findViewById<TextView>(R.id.textView15)
            val noButton = view.findViewById<TextView>(R.id.textView16)

            yesButton?.setOnClickWithView {
                dialogBuilder?.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI points the settings screen at this app's own details page.
                intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                fragment.startActivity(intent)
            }

            noButton?.setOnClickWithView {
                dialogBuilder?.dismiss()
            }

            dialogBuilder = builder.create()
            dialogBuilder.show()
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Continuing the token lets Dexter go on to the system prompt without showing a rationale
        // first.
        token?.continuePermissionRequest()
    }
}
