package app.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.ump.UserMessagingPlatform

class PrivacyOptionsTask(private val activity: MainActivity,private val mainActivity: MainActivity) {
    operator fun invoke() {
        // Skipped while finishing. canRequestAds is read right after the form is shown, so it
        // reflects consent before the user's choice.
        if (!activity.isFinishing) {
            UserMessagingPlatform.showPrivacyOptionsForm(
                mainActivity,
                ConsentFormDismissListener2(activity)
            )
            val canRequestAds: Boolean = activity.consentInformation?.canRequestAds()!!
            if (canRequestAds) {
                SharedHelper.putString(activity, "consentuser", "yes")
                MainActivity.onConsentAccepted(activity)
            }
        }
    }
}
