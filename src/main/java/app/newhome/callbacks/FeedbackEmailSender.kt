/*
 * Sends rating feedback by email and then closes the activity. invoke ignores its argument and
 * builds a SENDTO mailto intent with one recipient. It appends a device summary to the subject,
 * starts the intent on the fragment's activity and then finishes that activity. Both steps sit
 * inside one catch-all, so any failure is silent.
 */
package app.newhome.callbacks

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import app.extensions.getAvailableMemory
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment

class FeedbackEmailSender(
    private val fragment: NewHomeFragment,
    private val rating: Float,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        with(fragment) {
            try {
                val intent = Intent("android.intent.action.SENDTO")
                intent.putExtra("android.intent.extra.EMAIL", arrayOf("feedback@mail.example"))
                intent.data = Uri.parse("mailto:")
                // Stays empty if anything in the inner try throws, and the subject then ends with
                // the newline.
                var installedAppListAsString = ""
                try {
                    val resultActivity = activity
                    val packageManager = resultActivity?.packageManager
                    var androidOSVersion: PackageInfo? = null
                    if (resultActivity != null && packageManager != null) {
                        androidOSVersion = packageManager.getPackageInfo(activity?.packageName!!, 0)
                    }
                    val deviceName = Build.MODEL
                    val androidOSVersion2 = Build.VERSION.SDK_INT
                    val androidOSVersion6 = androidOSVersion?.versionCode
                    val context = activity
                    val availableMemory = context?.let { getAvailableMemory(it) }
                    // E.g. model X on SDK 33 with versionCode 12 gives "X(33)-VC12-" plus the
                    // memory value. A null activity prints "null" for both the version code and
                    // the memory.
                    installedAppListAsString =
                        "$deviceName($androidOSVersion2)-VC$androidOSVersion6-$availableMemory"
                } catch (e: Exception) {
                }
                // rating.toInt() truncates, so a rating of 4.9 shows as =4.
                intent.putExtra(
                    "android.intent.extra.SUBJECT",
                    getString(R.string.title_of_feedback) + " =" + rating.toInt() + "\n" + installedAppListAsString,
                )
                val resultActivity2 = activity
                resultActivity2?.startActivity(intent)
                val resultActivity3 = activity
                // Skipped when startActivity throws, e.g. when no app handles the intent, so the
                // activity stays open.
                resultActivity3?.finish()
            } catch (e: Exception) {
            }
        }
    }
}
