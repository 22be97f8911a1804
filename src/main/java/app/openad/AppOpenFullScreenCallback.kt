package app.openad

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.OpenAds.AppOpenManager

/**
 * Follows one app-open ad on screen: while shown the manager shows no other; once gone (dismissed
 * or failed) the used ad is dropped and the next one is fetched.
 */
class AppOpenFullScreenCallback(private val manager: AppOpenManager) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        manager.isShowingAd = true
    }

    override fun onAdDismissedFullScreenContent() {
        AppOpenManager.appOpenAd = null
        manager.isShowingAd = false
        manager.fetchAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppOpenManager.appOpenAd = null
        manager.isShowingAd = false
        manager.fetchAd()
    }
}
