/*
 * Stores the second exit native ad. On success it sets secondExitNativeLoaded and then posts the
 * ad to secondExitNativeAd. On failure it clears the flag and logs the error message. No loading
 * LiveData is touched.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import nativeads.FailureListener

class SecondExitNativeCallback(private val viewModel: AdViewModel): FailureListener {

    override fun onAdLoaded(nativeAd: NativeAd) {
        Log.e(viewModel.logTag, "onInflateAdmob: 4555545")
        // The flag is true before the posted ad reaches observers on the main thread.
        viewModel.secondExitNativeLoaded = true
        Log.e("TAG", "loadAds: loadExitNative Ad Loaded ")
        viewModel.secondExitNativeAd?.postValue(nativeAd)
    }

    override fun onError(errorMessage: String) {
        Log.e("TAG", "loadAds: loadExitNative Ad Failed $errorMessage ")
        viewModel.secondExitNativeLoaded = false

    }

}
