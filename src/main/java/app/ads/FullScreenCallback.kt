/*
 * Handles an interstitial ad's full-screen events for an InterstitialLoader. When the ad shows, it
 * clears the loader's cached ad and tells the listener. When the ad is dismissed or fails to show,
 * it resets the shared isAdShowing flag, runs the caller's onDismiss and then notifies the
 * listener.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class FullScreenCallback(val onDismiss: () -> Unit, val loader: InterstitialLoader) :
    FullScreenContentCallback() {
    val reloadOnDismiss = false

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.i(loader.logTag, "onAdShowedFullScreenContent: 334654576765776  error is ")

        // The shared flag is reset before onDismiss runs, so the caller's code no longer sees an
        // ad as showing.
        InterstitialLoader.isAdShowing = false
        onDismiss()
        loader.listener?.onError(adError.message)
    }

    override fun onAdShowedFullScreenContent() {
        // The cached ad is cleared once shown, so a later show() on the loader finds no ad and
        // reports a dismissal instead of showing the same ad again.
        loader.loadedAd = null
        Log.i(loader.logTag, "onAdShowedFullScreenContent: 334654576765776  ")

        loader.listener?.onAdShown()
    }

    override fun onAdDismissedFullScreenContent() {
        InterstitialLoader.isAdShowing = false
        onDismiss()

        loader.listener?.onAdDismissed()

        if (reloadOnDismiss) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(loader.activity, loader.adUnitId, adRequest, ReloadCallback(loader))
        }
    }

    /**
     * Stores a newly loaded ad in the loader for the next show(). On failure it clears that ad and
     * the shared showing flag.
     */
    class ReloadCallback(private val loader: InterstitialLoader) :
        InterstitialAdLoadCallback() {

        override fun onAdLoaded(ad: InterstitialAd) {
            loader.loadedAd = ad
            loader.listener?.onAdLoaded2(ad)
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            loader.loadedAd = null
            InterstitialLoader.isAdShowing = false
            loader.listener?.onError(error.message)
        }
    }
}
