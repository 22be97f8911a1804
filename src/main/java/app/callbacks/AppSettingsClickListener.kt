/*
 * Opens the system app-details settings screen for this app's own package when any button of the
 * dialog is clicked, since which is never checked.
 */
package app.callbacks

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity

class AppSettingsClickListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(activity) {
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.setData(uri)
            startActivity(intent)
        }
    }
}
