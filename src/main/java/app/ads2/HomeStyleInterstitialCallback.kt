/*
 * Passes the home style interstitial load result on to the caller. A loaded ad goes only to
 * onLoaded, with nothing stored in the view model. A failure nulls homeStyleInterstitialLoader
 * before onFailed runs, so onFailed already sees it cleared.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads.InterstitialLoader
import kotlin.reflect.KFunction1

class HomeStyleInterstitialCallback(
    private val viewModel: AdViewModel,
    private val onFailed: () -> Unit,
    private val onLoaded: KFunction1<InterstitialAd, Unit>
) : InterstitialLoader.AdListener {
    override fun onAdLoaded2(interstitialAd: InterstitialAd) {
        Log.e("TAG", "loadAds: loadHomeStyleClickInt Ad Loaded ")
        onLoaded(interstitialAd)
    }

    override fun onError(errorMessage: String?) {
        Log.e("TAG", "loadAds: loadHomeStyleClickInt Ad Failed ")
        viewModel.homeStyleInterstitialLoader = null
        onFailed()
    }

    /**
     * Shown and dismissed events are ignored here.
     */
    override fun onAdShown() {

    }

    override fun onAdDismissed() {

    }
}
