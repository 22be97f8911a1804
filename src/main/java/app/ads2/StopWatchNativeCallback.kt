/*
 * Reports the stopwatch native ad. On success it posts the ad to stopWatchNativeAd, posts false to
 * stopWatchNativeLoading and sets stopWatchNativeLoaded. On failure it posts true to
 * stopWatchNativeLoading and clears stopWatchNativeLoaded.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import nativeads.FailureListener

class StopWatchNativeCallback(private val viewModel: AdViewModel): FailureListener {
    override fun onAdLoaded(nativeAd: NativeAd) {
        Log.e("TAG", "loadAds: loadStopWatchNative Ad Loaded ")
        viewModel.stopWatchNativeAd?.postValue(nativeAd)
        viewModel.stopWatchNativeLoading.postValue(false)
        // Set at once, so it can read true before observers receive the posted ad.
        viewModel.stopWatchNativeLoaded = true
    }

    override fun onError(errorMessage: String) {
        Log.e("TAG", "loadAds: loadStopWatchNative Ad Failed ")
        viewModel.stopWatchNativeLoading.postValue(true)
        viewModel.stopWatchNativeLoaded = false

    }

}
