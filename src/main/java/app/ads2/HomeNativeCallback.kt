/*
 * Reports the home native ad. On success it posts the ad to homeNativeAd, posts false to
 * homeNativeLoading and sets homeNativeLoaded. On failure it posts true to homeNativeLoading and
 * clears homeNativeLoaded.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import nativeads.FailureListener

class HomeNativeCallback(private val viewModel: AdViewModel): FailureListener {
    override fun onAdLoaded(nativeAd: NativeAd) {
        Log.e("TAG", "loadAds: loadHomeNative Ad Loaded ")
        viewModel.homeNativeAd?.postValue(nativeAd)
        viewModel.homeNativeLoading.postValue(false)
        // Set at once, while the posted ad reaches observers later on the main thread.
        viewModel.homeNativeLoaded = true
    }

    override fun onError(errorMessage: String) {
        Log.e("TAG", "loadAds: loadHomeNative Ad Failed ")
        viewModel.homeNativeLoading.postValue(true)
        viewModel.homeNativeLoaded = false

    }

}
