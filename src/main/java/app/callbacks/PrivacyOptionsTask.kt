package app.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.ump.UserMessagingPlatform

class PrivacyOptionsTask(private val activity: MainActivity,private val mainActivity: MainActivity) {
    operator fun invoke() {
        // Skipped while finishing. canRequestAds is read once the form is dismissed, so it
        // reflects the user's choice.
        if (!activity.isFinishing) {
            UserMessagingPlatform.showPrivacyOptionsForm(
                mainActivity
            ) { formError ->
                // A dismissal with an error is recorded by ConsentFormDismissListener2 alone, so
                // consent is stored and accepted once.
                ConsentFormDismissListener2(activity).onConsentFormDismissed(formError)
                val canRequestAds: Boolean = activity.consentInformation?.canRequestAds() == true
                if (formError == null && canRequestAds) {
                    SharedHelper.putString(activity, "consentuser", "yes")
                    MainActivity.onConsentAccepted(activity)
                }
            }
        }
    }
}
