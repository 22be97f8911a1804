/*
 * Reacts to the consent form being dismissed, ignoring any form error. Only when the consent
 * information allows ad requests does it save the consent flag in a main-thread coroutine and, the
 * first time, load splash ads and initialize the ads SDK.
 */
package app.base

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashConsentDismissedListener(
    val activity: SplashActivity
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        Log.e("TAG", "adsDialog: 434345543  2 ")
        with(activity) {
            // adsDialogManager!! throws if the dialog manager was never set.
            adsDialogManager!!.consentInformation.canRequestAds().let {
                if (it) {
                    Log.e("TAG", "adsDialog: 434345543  1 55555 ")
                    if (!isFinishing) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            splashAdsConsent(activity)
                        }
                    }
                    // billingTesting is a once-only guard, set before the calls so a repeated
                    // dismissal does not load ads again.
                    if (!billingTesting) {
                        billingTesting = true
                        loadSplashAds()
                        initializeMobileAdsSdk()
                    }

                }
            }
        }
    }
}
