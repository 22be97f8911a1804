/*
 * Loads one interstitial ad into loadedAd and later shows it on the given activity, reporting
 * load, error, show and dismiss events through AdListener. Call load before show. show either
 * displays the cached ad and attaches a FullScreenCallback, or, with no ad cached, reports a
 * dismissal at once. isAdShowing lives in the companion object, so every loader shares it.
 */
package app.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoader(val activity: Activity) {
    val logTag = "FbIntLoader"
    var loadedAd: InterstitialAd? = null
    var listener: AdListener? = null
    /**
     * Set only when load actually requests an ad. FullScreenCallback reads it to load again with
     * the same unit.
     */
    var adUnitId: String = ""

    companion object {
        var isAdShowing: Boolean = false
    }

    interface AdListener {
        fun onAdLoaded2(ad: InterstitialAd)
        fun onError(message: String?)
        fun onAdDismissed()
        fun onAdShown()
    }

    fun load(tag: String, adUnitId: String, listener: AdListener, isLoaded: Boolean) {
        this.listener = listener

        // When isLoaded is false nothing is requested, but the listener has still been replaced
        // above.
        if (isLoaded) {
            val adRequest = AdRequest.Builder().build()
            this.adUnitId = adUnitId
            InterstitialAd.load(activity, adUnitId,
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.e(logTag, "onAdLoaded: 234  splash")
                    loadedAd = ad
                    this@InterstitialLoader.listener?.onAdLoaded2(ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e(logTag, "onAdLoaded onAdFailedToLoad: splash 123")
                    loadedAd = null
                    this@InterstitialLoader.listener?.onError(error.message)
                }
            })
        } else {
            Log.i(logTag, "onAdFailedToLoad: splash  else 123")
        }
    }

    fun show(onDismiss: () -> Unit) {
        loadedAd?.let {
            isAdShowing = true
            it.show(activity)
        } ?: run {
            isAdShowing = false
            listener?.onAdDismissed()
        }

        // The callback is attached right after show() is called on the ad. With no ad cached, the
        // ?. operator skips this line.
        loadedAd?.fullScreenContentCallback = FullScreenCallback(onDismiss,this)
    }
}
