/*
 * Reports the timer native ad. On success it posts the ad to timerNativeAd, posts false to
 * timerNativeLoading and sets timerNativeLoaded. On failure it posts true to timerNativeLoading
 * and clears timerNativeLoaded.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import nativeads.FailureListener

class TimerNativeCallback(private val viewModel: AdViewModel): FailureListener {
    override fun onAdLoaded(nativeAd: NativeAd) {
        Log.e("TAG", "loadAds: loadTimerNative Ad Loaded ")
        viewModel.timerNativeAd?.postValue(nativeAd)
        viewModel.timerNativeLoading.postValue(false)
        // Set at once, while the posted ad reaches observers later on the main thread.
        viewModel.timerNativeLoaded = true
    }

    override fun onError(errorMessage: String) {
        Log.e("TAG", "loadAds: loadTimerNative Ad Failed ")
        viewModel.timerNativeLoading.postValue(true)
        viewModel.timerNativeLoaded = false

    }

}
