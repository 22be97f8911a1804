package nativeads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hears how one native ad request ended: the ad, or the error message.
 */
interface FailureListener {
    fun onAdLoaded(nativeAd: NativeAd)
    fun onError(errorMessage: String)
}
