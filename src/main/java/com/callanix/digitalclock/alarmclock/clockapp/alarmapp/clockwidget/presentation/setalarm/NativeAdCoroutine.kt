/*
 * Shows a loaded native ad in the fragment. The ad container and ad view become visible, the
 * shimmer placeholder is hidden and stopped, and the ad view is emptied before
 * populateAdmobNativeAdView fills it with the ad.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm

import android.app.Activity
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import app.extensions.populateAdmobNativeAdView

internal suspend fun nativeAd(fragment: SetAlarmFragment, activity: Activity, ad: NativeAd) {
    fragment.binding.adContainer.visibility = View.VISIBLE

    fragment.binding.nativeAdView.removeAllViews()
    fragment.binding.nativeAdView.visibility = View.VISIBLE
    fragment.binding.shimmerLayout.visibility = View.GONE
    fragment.binding.shimmerLayout.stopShimmer()

    val nativeAdView = fragment.binding.nativeAdView!!
    activity.populateAdmobNativeAdView(ad, nativeAdView)
}
