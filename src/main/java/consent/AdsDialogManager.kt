package consent

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers the user's ad consent before ads load: refreshes the consent information, shows the
 * consent form when one is required, then tells the listener (with the form's error, if any).
 */
class AdsDialogManager(private val activity: Activity) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

    fun interface OnConsentGatheringCompleteListener {
        fun onAdsFormError(formError: FormError?)
    }

    fun load(listener: OnConsentGatheringCompleteListener) {
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    listener.onAdsFormError(formError)
                }
            },
            { requestError -> listener.onAdsFormError(requestError) }
        )
    }
}
