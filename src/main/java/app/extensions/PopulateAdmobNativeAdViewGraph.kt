/*
 * Binds a NativeAd into a NativeAdView through the exit dialog ad layout, which has no icon slot.
 * Media, headline, call-to-action and body views are registered on the ad view and filled. Then
 * the container is attached and the ad assigned on the main dispatcher.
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

suspend fun CoroutineScope.populateAdmobNativeAdViewGraph(
    adView: NativeAdView,
    nativeAd: NativeAd
) {
    val inflater = LayoutInflater.from(adView.context)
    val adLayout = R.layout.exit_dialog_admob

    // Not attached yet; the main-thread coroutine adds it after the assets are bound.
    val adContainer = inflater.inflate(adLayout, adView, false)
    adView.mediaView = (adContainer.findViewById<MediaView>(R.id.media_view))

    adView.mediaView?.setOnHierarchyChangeListener(object :

        ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            try {
                // FIT_XY stretches media images to fill the view, ignoring aspect ratio;
                // exceptions are ignored.
                if (child is ImageView) {
                    child.scaleType = ImageView.ScaleType.FIT_XY
                    child.adjustViewBounds = true
                }
            } catch (e: Exception) {
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {}
    })
    adView.headlineView = (adContainer.findViewById<TextView>(R.id.ad_headline))
    adView.callToActionView =
        (adContainer.findViewById<View>(R.id.ad_call_to_action))
    adView.bodyView = (adContainer.findViewById<TextView>(R.id.ad_body))
    (adView.headlineView as TextView).text = nativeAd.headline
    (adView.bodyView as TextView).text = nativeAd.body


    // A missing call to action hides the button but keeps its space.
    if (nativeAd.callToAction == null) {
        adView.callToActionView?.visibility = View.INVISIBLE
    } else {
        adView.callToActionView?.visibility = View.VISIBLE
        (adView.callToActionView as TextView).text = nativeAd.callToAction
    }

    // Runs asynchronously in the receiver scope, so the function returns before the ad is shown.
    launch(Dispatchers.Main) {

        adView.visibility = View.VISIBLE

        adView.addView(adContainer)
        adView.nativeAd = nativeAd

    }

}
