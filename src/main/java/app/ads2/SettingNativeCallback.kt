/*
 * Reports the settings native ad. On success it posts the ad to settingNativeAd, posts false to
 * settingNativeLoading and sets settingNativeLoaded. On failure it posts true to
 * settingNativeLoading and clears settingNativeLoaded.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import nativeads.FailureListener

class SettingNativeCallback(private val viewModel: AdViewModel): FailureListener {
    override fun onAdLoaded(nativeAd: NativeAd) {
        Log.e("TAG", "loadAds: loadSettingNative Ad Loaded ")
        viewModel.settingNativeAd?.postValue(nativeAd)
        viewModel.settingNativeLoading.postValue(false)
        // Set at once, while both posted values arrive later on the main thread.
        viewModel.settingNativeLoaded = true
    }

    override fun onError(errorMessage: String) {
        Log.e("TAG", "loadAds: loadSettingNative Ad Failed ")
        viewModel.settingNativeLoading.postValue(true)
        viewModel.settingNativeLoaded = false

    }

}
