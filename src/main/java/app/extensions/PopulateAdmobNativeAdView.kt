/*
 * Binds a NativeAd into a NativeAdView using a freshly inflated layout. The layout's media,
 * headline, call-to-action, icon and body views are registered as the ad view's asset views and
 * filled from the ad. The container is then attached and the ad set in a main-thread coroutine, so
 * the assets are in place before nativeAd is assigned.
 */
package app.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.populateAdmobNativeAdView(adView: NativeAdView, nativeAd: NativeAd) {
    val inflater = LayoutInflater.from(adView.context)
    val adLayout = R.layout.admob_native_ad

    // attachToRoot is false, so the container is added only inside the coroutine below.
    val adContainer = inflater.inflate(adLayout, adView, false)
    adView.mediaView = (adContainer.findViewById<MediaView>(R.id.media_view))
    // Images placed in the MediaView are shown whole with CENTER_INSIDE rather than cropped or
    // stretched.
    adView.mediaView?.setOnHierarchyChangeListener(object :

        ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            try {

                if (child is ImageView) {
                    child.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    child.adjustViewBounds = true

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {}
    })
    adView.headlineView = (adContainer.findViewById<TextView>(R.id.ad_headline))
    adView.callToActionView =
        (adContainer.findViewById<View>(R.id.ad_call_to_action))
    adView.iconView =
        (adContainer.findViewById<ImageView>(R.id.ad_app_icon))
    adView.bodyView = (adContainer.findViewById<TextView>(R.id.ad_body))
    (adView.headlineView as TextView).text = nativeAd.headline
    (adView.bodyView as TextView).text = nativeAd.body

    // INVISIBLE, not GONE, keeps the missing button's space so the layout does not shift.
    if (nativeAd.callToAction == null) {
        adView.callToActionView?.visibility = View.INVISIBLE
    } else {
        adView.callToActionView?.visibility = View.VISIBLE
        (adView.callToActionView as TextView).text = nativeAd.callToAction
    }

    if (nativeAd.icon == null) {
        adView.iconView?.visibility = View.INVISIBLE
    } else {
        (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
        adView.iconView?.visibility = View.VISIBLE
    }

    // launch returns at once, so the view is attached later and only while the receiver scope is
    // active.
    launch(Dispatchers.Main) {
        adView.visibility = View.VISIBLE
        adView.addView(adContainer)
        adView.nativeAd = nativeAd
    }
}
