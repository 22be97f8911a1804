/*
 * Callback for a loaded interstitial ad. It casts the argument to InterstitialAd, which throws for
 * other types, logs the load and returns Unit without keeping the ad.
 */
package app.callbacks

import android.util.Log
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.google.android.gms.ads.interstitial.InterstitialAd

class MainActivityAdLoadedFunction(private val receiver: MainActivity) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        p1 as InterstitialAd
        Log.e("ActivityName", "onCreate: 545454 onAdLoaded")
        return Unit
    }
}
