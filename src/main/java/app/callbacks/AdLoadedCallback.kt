/*
 * Acts as a function taking a loaded InterstitialAd; invoking it writes one fixed error-level log
 * line and uses neither the ad nor MainActivity.
 */
package app.callbacks

import android.util.Log

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.google.android.gms.ads.interstitial.InterstitialAd

// Bound reference to MainActivity's onAdLoaded
public final class AdLoadedCallback(val receiver:MainActivity):(InterstitialAd) -> Unit
{
    override fun invoke(p1:InterstitialAd)
    {
        Log.e("ActivityName", "onCreate: 545454 onAdLoaded")
    }
}
