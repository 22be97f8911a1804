/*
 * Reports the exit overlay native ad. On success it sets exitOverlayNativeLoaded and posts false
 * to exitOverlayNativeLoading, then posts the ad to exitOverlayNativeAd. On failure it clears the
 * flag and posts true to the loading value.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import nativeads.FailureListener

class ExitOverlayNativeCallback(private val viewModel: AdViewModel): FailureListener {

    override fun onAdLoaded(nativeAd: NativeAd) {
        Log.e(viewModel.logTag, "onInflateAdmob: 4555545")
        // The flag is set at once while the ad posts later, so a reader may see true before
        // exitOverlayNativeAd updates.
        viewModel.exitOverlayNativeLoaded = true
        viewModel.exitOverlayNativeLoading.postValue(false)
        Log.e("TAG", "loadAds: loadExitNative Ad Loaded ")
        viewModel.exitOverlayNativeAd?.postValue(nativeAd)
    }

    override fun onError(errorMessage: String) {
        Log.e("TAG", "loadAds: loadExitNative Ad Failed $errorMessage ")
        viewModel.exitOverlayNativeLoaded = false
        viewModel.exitOverlayNativeLoading.postValue(true)

    }

}
