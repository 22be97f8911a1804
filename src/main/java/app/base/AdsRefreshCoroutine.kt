package app.base

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.google.android.gms.ads.nativead.NativeAd
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import nativead.NativeAdLoader
import nativeads.FailureListener

/**
 * While the language list is still ahead, its native ad is requested as soon as the ads SDK is up;
 * the language screen shows what arrives (null: no ad).
 */
class AdsRefreshCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adViewModel = activity.getSplashViewModel().adViewModel
        val loader = NativeAdLoader()
        loader.adUnitId = activity.getString(R.string.langnative)
        loader.listener = object : FailureListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                adViewModel.languageNativeAd.postValue(nativeAd)
            }

            override fun onError(errorMessage: String) {
                adViewModel.languageNativeAd.postValue(null)
            }
        }
        loader.load(activity, "language")
    }
}
