/*
 * Swaps the loading shimmer for a loaded native ad. It shows the ad container, clears and shows
 * the ad view, hides and stops the shimmer, then fills the ad view from the given ad. Every
 * binding access is null-safe, so with no binding the call does nothing.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import android.app.Activity
import android.view.View
import app.extensions.populateAdmobNativeAdView
import com.google.android.gms.ads.nativead.NativeAd

class AdRevealCoroutine(
    private val nightFragment : CydaVioFragment,
    private val mainActivity   : Activity,
    private val nativeAd       : NativeAd,
) {

    fun execute() {
        nightFragment.binding?.adContainer?.visibility = View.VISIBLE

        nightFragment.binding?.nativeAdView?.removeAllViews()
        nightFragment.binding?.nativeAdView?.visibility = View.VISIBLE
        nightFragment.binding?.shimmerLayout?.visibility = View.GONE
        nightFragment.binding?.shimmerLayout?.stopShimmer()
        nightFragment.binding?.nativeAdView?.let { adView ->
            mainActivity.populateAdmobNativeAdView(nativeAd, adView)
        }
    }
}
