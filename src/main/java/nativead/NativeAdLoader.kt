package nativead

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import nativeads.FailureListener

/**
 * Requests one native ad for adUnitId and hands the result to listener; tag names the screen in
 * the log.
 */
class NativeAdLoader {
    var adUnitId: String = ""
    var listener: FailureListener? = null

    fun load(activity: Activity, tag: String) {
        Log.e("TAG", "loadAds: $tag native Ad Call")
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { ad -> listener?.onAdLoaded(ad) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    listener?.onError(error.message)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
