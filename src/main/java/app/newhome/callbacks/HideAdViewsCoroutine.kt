/*
 * Hides the title, message and rating views and then hands the loaded native ad to the
 * PopulateAdmobAd callback through runIfActivityAvailable. The three views are read through
 * ObjectRef holders when run executes, so callers can fill the holders after this object is built.
 */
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
 * Hides the title, message and rating views, then populates the native ad through the activity
 * callback.
 */
class HideAdViewsCoroutine(
    private val titleHolder: ObjectRef<View>,
    private val messageHolder: ObjectRef<View>,
    private val ratingView: ObjectRef<DragRatingView>,
    private val fragment: NewHomeFragment,
    private val nativeAd: NativeAd,
    private val adContainerHolder: ObjectRef<NativeAdView>
) {
    suspend fun CoroutineScope.run() {
        try {
            titleHolder.element.visibility = View.GONE
            messageHolder.element.visibility = View.GONE
            ratingView.element.visibility = View.GONE
            // An exception from any of the three visibility changes jumps past this call, so the
            // ad is then not populated.
            fragment.runIfActivityAvailable(
                NewHomeUiActionHandler.PopulateAdmobAd(nativeAd, adContainerHolder, fragment)
            )

        } catch (e: Exception) {
        }
    }
}
