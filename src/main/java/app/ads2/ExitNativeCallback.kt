/*
 * Stores the exit native ad. On success it posts the ad to exitNativeAd and sets exitNativeLoaded.
 * On failure it clears the flag and logs the error message. Unlike the screen callbacks, it
 * updates no loading LiveData.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import nativeads.FailureListener

class ExitNativeCallback(private val viewModel: AdViewModel): FailureListener {

    override fun onAdLoaded(nativeAd: NativeAd) {
        Log.e(viewModel.logTag, "onInflateAdmob: 4555545")
        Log.e("TAG", "loadAds: loadExitNative Ad Loaded ")
        viewModel.exitNativeAd?.postValue(nativeAd)
        viewModel.exitNativeLoaded = true
    }

    override fun onError(errorMessage: String) {
        Log.e("TAG", "loadAds: loadExitNative Ad Failed $errorMessage ")
        viewModel.exitNativeLoaded = false

    }

}
