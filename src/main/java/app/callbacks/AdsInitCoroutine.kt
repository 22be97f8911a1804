/*
 * Sets up ads for users without billing; when billing is available it does nothing. Otherwise, if
 * no app-open ad is held yet, it reads the remote open-ad settings and, when they allow it,
 * creates the app-open ad manager once, guarded by the shouldLoadOpenAd flag. MobileAds is then
 * initialized whenever billing is unavailable, whether or not an open ad already exists.
 */
package app.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.core.bases.BaseApp
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.google.android.gms.ads.MobileAds
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.OpenAds.AppOpenManager
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig.RemoteAdDetails
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig.RemoteAdSettings
import kotlinx.coroutines.CoroutineScope

class AdsInitCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            if (!offerViewModel.isBillingAvailable()) {
                if (AppOpenManager.appOpenAd == null) {
                    val adsManager = analyticsViewModel
                    val billingAvailable = offerViewModel.isBillingAvailable()
                    val adConfig = adsManager.adViewModel
                    val remoteAdSettings: RemoteAdSettings? = adConfig.remoteAdSettings
                    val openAdConfig: RemoteAdDetails? = remoteAdSettings?.App_OpenadConfig
                    // The !! requires remote settings that include an App_OpenadConfig; if either
                    // is missing a NullPointerException is thrown.
                    if (openAdConfig!!.show && !billingAvailable) {
                        AppOpenManager.appOpenBackground2 = adConfig.remoteAdSettings?.App_OpenadConfig?.show!!
                        // The app-open ad manager is created only once; the flag is cleared afterwards.
                        if (adConfig.shouldLoadOpenAd) {
                            val app = BaseApp.mInstance!!
                            // The ad unit id is read from string resources through the ad view
                            // model's context, which must be non-null, as must BaseApp.mInstance.
                            val openAdId = adConfig.context!!.resources.getString(R.string.open_ad_id)
                            AppOpenManager(app, openAdId)
                            adConfig.shouldLoadOpenAd = false
                        }
                    }
                }
                MobileAds.initialize(this, EmptyAdInitListener())
            }
        }
    }
}
