package app.newhome.callbacks

import android.view.View
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.DragRatingView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope

/**
 * Hides both node views and the rating view, then populates the native ad through the activity
 * callback.
 */
class HideAdViewsCoroutine(
    private val typeNodeList: ObjectRef<View>,
    private val subtypeNodeList: ObjectRef<View>,
    private val ratingView: ObjectRef<DragRatingView>,
    private val fragment: NewHomeFragment,
    private val imageView: NativeAd,
    private val List: ObjectRef<NativeAdView>
) {
    suspend fun CoroutineScope.run() {
        try {
            // An exception at any step skips the remaining ones, including populating the ad.
            typeNodeList.element.visibility = View.GONE
            subtypeNodeList.element.visibility = View.GONE
            ratingView.element.visibility = View.GONE
            fragment.runIfActivityAvailable(
                NewHomeUiActionHandler.PopulateAdmobAd(imageView, List, fragment)
            )

        } catch (e: Exception) {
        }
    }
}
