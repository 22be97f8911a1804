/*
 * Reports the alarm native ad to the view model. On success it posts the ad to alarmNativeAd,
 * posts false to alarmNativeLoading and sets alarmNativeLoaded. On failure it posts true to
 * alarmNativeLoading and clears alarmNativeLoaded.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import nativeads.FailureListener

class AlarmNativeCallback(private val viewModel: AdViewModel): FailureListener {
    override fun onAdLoaded(nativeAd: NativeAd) {
        Log.e("TAG", "loadAds: loadAlarmNative Ad Loaded ")
        // postValue delivers on the main thread later, but alarmNativeLoaded is set at once, so
        // the flag can be true before observers receive the ad.
        viewModel.alarmNativeAd?.postValue(nativeAd)
        viewModel.alarmNativeLoading.postValue(false)
        viewModel.alarmNativeLoaded = true
    }

    override fun onError(errorMessage: String) {
        Log.e("TAG", "loadAds: loadAlarmNative Ad Failed ")
        viewModel.alarmNativeLoading.postValue(true)
        viewModel.alarmNativeLoaded = false

    }

}
