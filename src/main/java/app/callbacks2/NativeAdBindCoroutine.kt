/*
 * Shows a loaded native ad on the settings screen. It reveals the ad container, clears any earlier
 * ad views and swaps out the loading shimmer. Then it has the activity populate the container from
 * the NativeAd. Each step is skipped while the fragment's binding is null.
 */
package app.callbacks2

import android.app.Activity
import android.view.View
import app.extensions.populateAdmobNativeAdView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdBindCoroutine (private val fragment: AppSettingFragment, private val activity: Activity, private val nativeAd: NativeAd) {
    fun bind() {
        fragment.binding?.adLayout?.visibility= View.VISIBLE
        // Clearing the container first removes views left by an earlier bind before the new ad is
        // populated.
        fragment.binding?.nativeAdView?.removeAllViews()
        fragment.binding?.nativeAdView?.visibility= View.VISIBLE
        fragment.binding?.shimmerLayout?.visibility= View.GONE
        fragment.binding?.shimmerLayout?.stopShimmer()


        // This runs only when nativeAdView exists, so a null binding leaves the ad unbound.
        fragment.binding?.nativeAdView?.let { activity.populateAdmobNativeAdView(nativeAd, it) }
    }
}
