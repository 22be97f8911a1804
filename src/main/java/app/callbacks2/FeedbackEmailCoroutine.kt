/*
 * Opens an email app with a feedback message already addressed and titled. ACTION_SENDTO with a
 * bare mailto: URI limits the handlers to email apps. The recipient comes from EXTRA_EMAIL, and
 * the subject comes from a string resource.
 */
package app.callbacks2

import android.content.Intent
import android.net.Uri
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment

class FeedbackEmailCoroutine (private val fragment: AppSettingFragment) {
    /**
     * If no installed app handles mailto:, startActivity throws ActivityNotFoundException back to
     * the caller.
     */
    fun send() {
        // Create an Intent to send an email
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            // The URI carries no address of its own, so the recipient list in EXTRA_EMAIL is what
            // fills the To field.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.title_of_feedback))
        }

        // Start the activity with the intent
        fragment.startActivity(emailIntent)
    }
}
