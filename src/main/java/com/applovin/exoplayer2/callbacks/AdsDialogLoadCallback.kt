package com.applovin.exoplayer2.callbacks

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.base.SplashConsentDismissedListener
import app.base.splashConsentSave
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import consent.AdsDialogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The splash's answer to consent gathering (CallbackHub.onAdsFormError of another version, which
 * stays out of the build): once ads may be requested, consent is saved and the splash ads are
 * prepared and the SDK started, once; otherwise the privacy options form is offered.
 */
class AdsDialogLoadCallback(private val activity: SplashActivity) :
    AdsDialogManager.OnConsentGatheringCompleteListener {
    override fun onAdsFormError(formError: FormError?) {
        if (formError != null) {
            Log.e("TAG", "adsDialog: 434345543  error  1 " + formError.message + " ")
            if (!activity.billingTesting) {
                activity.billingTesting = true
                activity.loadSplashAds()
                activity.initializeMobileAdsSdk()
            }
        }
        val adsDialogManager = activity.adsDialogManager!!
        if (adsDialogManager.consentInformation.canRequestAds()) {
            if (!activity.isFinishing) {
                activity.lifecycleScope.launch(Dispatchers.Main) { splashConsentSave(activity) }
            }
            if (!activity.billingTesting) {
                activity.billingTesting = true
                activity.loadSplashAds()
                activity.initializeMobileAdsSdk()
            }
        } else {
            UserMessagingPlatform.showPrivacyOptionsForm(activity, SplashConsentDismissedListener(activity))
        }
    }
}
