/*
 * Reacts to a UMP consent form being dismissed: it logs any form error and, when ads may now be
 * requested, records consent and tells MainActivity.
 */
package app.callbacks

import android.util.Log
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentFormDismissListener(private val activity: MainActivity) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        Log.e("TAG", "showGDPRScreen: " + formError?.message)
        // The !! throws if the activity's consentInformation was never set before the form is
        // dismissed.
        val canRequestAds: Boolean = activity.consentInformation?.canRequestAds()!!
        if (canRequestAds) {
            SharedHelper.putString(activity, "consentuser", "yes")
            MainActivity.onConsentAccepted(activity)
        }
    }
}
