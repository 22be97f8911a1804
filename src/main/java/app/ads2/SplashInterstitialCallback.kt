/*
 * Passes the splash interstitial load result on to the caller. Unlike the other interstitial
 * callbacks, it keeps the loaded ad in splashInterstitialAd before calling onLoaded. On failure
 * the loader is cleared only while no splash ad is held, and then onFailed runs.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads.InterstitialLoader
import kotlin.reflect.KFunction1

class SplashInterstitialCallback(
    private val viewModel: AdViewModel,
    private val onFailed: () -> Unit,
    private val onLoaded: KFunction1<InterstitialAd, Unit>
) : InterstitialLoader.AdListener {
    override fun onAdLoaded2(interstitialAd: InterstitialAd) {
        Log.e("TAG", "loadAds: loadSplashInt Ad Loaded ")
        viewModel.splashInterstitialAd = interstitialAd
        onLoaded.invoke(interstitialAd)
    }

    override fun onError(errorMessage: String?) {
        Log.e("TAG", "loadAds: loadSplashInt Ad Failed ")
        // For example, if an earlier load stored an ad and a later load fails,
        // splashInterstitialLoader is kept.
        if (viewModel.splashInterstitialAd == null)
            viewModel.splashInterstitialLoader = null
        onFailed.invoke()
    }

    override fun onAdShown() {

    }

    override fun onAdDismissed() {

    }
}
