/*
 * Swaps the timer screen's loading shimmer for a loaded native ad. It shows the placeholder and an
 * emptied container, hides and stops the shimmer, then passes the ad and the container to
 * populateAdmobNativeAdView.
 */
package app.timer

import android.app.Activity
import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.google.android.gms.ads.nativead.NativeAd
import app.extensions.populateAdmobNativeAdView

internal class ShowNativeAdAction(
    private val fragment: TimerFragment,
    private val activity: Activity,
    private val ad: NativeAd,
) {

    suspend fun run() {
        fragment.binding?.adPlaceholder?.setVisibility(View.VISIBLE)
        // Clearing the container first stops a repeat call from adding a second ad view next to
        // the first.
        fragment.binding?.adContainer?.removeAllViews()
        fragment.binding?.adContainer?.setVisibility(View.VISIBLE)
        fragment.binding?.shimmerLayout?.setVisibility(View.GONE)
        fragment.binding?.shimmerLayout?.stopShimmer()
        fragment.binding?.adContainer?.let {
            activity.populateAdmobNativeAdView(
                ad,
                it
            )
        }
    }
}
