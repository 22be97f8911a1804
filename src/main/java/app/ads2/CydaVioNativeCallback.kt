package app.ads2

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import nativeads.FailureListener

/**
 * Receives the night clock native ad. The ad goes to cydaVioNativeAd before
 * cydaVioNativeLoaded becomes true, and a failure sets the flag to false.
 */
class CydaVioNativeCallback(private val viewModel: AdViewModel): FailureListener {
    override fun onAdLoaded(nativeAd: NativeAd) {
        Log.e("TAG", "loadAds: loadCydaVioNative Ad Loaded ")
        viewModel.cydaVioNativeAd?.postValue(nativeAd)
        viewModel.cydaVioNativeLoading.postValue(false)
        viewModel.cydaVioNativeLoaded = true
    }

    override fun onError(errorMessage: String) {
        Log.e("TAG", "loadAds: loadCydaVioNative Ad Failed ")
        viewModel.cydaVioNativeLoading.postValue(true)
        viewModel.cydaVioNativeLoaded = false

    }

}
