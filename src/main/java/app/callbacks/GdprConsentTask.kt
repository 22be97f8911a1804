/*
 * Asks UMP for an updated consent status and stores the resulting ConsentInformation on
 * MainActivity. After a successful update, MainActivity.loadForm runs only when a consent form is
 * available. Update failures are ignored. Right after the request is sent, it checks canRequestAds
 * and, if allowed, records consent and notifies MainActivity.
 */
package app.callbacks

import android.util.Log
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class GdprConsentTask(private val activity: MainActivity,private val mainActivity: MainActivity) {
    operator fun invoke() {
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .setDebugGeography(1)
            .build()
        val params = ConsentRequestParameters.Builder()
            .setAdMobAppId("YOUR_ADMOB_APP_ID")
            .setTagForUnderAgeOfConsent(false)
            .build()
        // This is assigned before the request because both the success listener and the check
        // below read it through !!.
        mainActivity.consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        mainActivity.consentInformation?.requestConsentInfoUpdate(
            activity,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                if (mainActivity.consentInformation!!.isConsentFormAvailable) {

                    mainActivity.loadForm(activity)
                }
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener {

            }
        )
        // This does not wait for the update callback, so it reads whatever consent status UMP
        // already holds.
        val canRequestAds: Boolean = mainActivity.consentInformation?.canRequestAds()!!
        if (canRequestAds) {
            Log.e("TAG", "showGDPRScreen: 345343434  ")
            SharedHelper.putString(mainActivity, "consentuser", "yes")
            MainActivity.onConsentAccepted(mainActivity)
        }
    }
}
