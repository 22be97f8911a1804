/*
 * Passes the cydaVio interstitial load result on to the caller. A loaded ad goes to onLoaded and
 * is not stored in the view model. A failure clears cydaVioInterstitialLoader and then calls
 * onFailed. Shown and dismissed events do nothing.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads.InterstitialLoader
import kotlin.reflect.KFunction1

class CydaVioInterstitialCallback(
    private val viewModel: AdViewModel,
    private val onFailed: () -> Unit,
    private val onLoaded: KFunction1<InterstitialAd, Unit>
) : InterstitialLoader.AdListener {
    /**
     * onLoaded is a KFunction1, so the caller passes a function reference rather than a lambda.
     */
    override fun onAdLoaded2(interstitialAd: InterstitialAd) {
        Log.e("TAG", "loadAds: loadCydaVioStyleClickInt Ad Loaded ")
        onLoaded.invoke(interstitialAd)
    }

    override fun onError(errorMessage: String?) {
        Log.e("TAG", "loadAds: loadCydaVioStyleClickInt Ad Failed ")
        // This is cleared before onFailed runs, so onFailed already sees a null
        // cydaVioInterstitialLoader.
        viewModel.cydaVioInterstitialLoader = null
        onFailed.invoke()
    }

    override fun onAdShown() {

    }

    override fun onAdDismissed() {

    }
}
