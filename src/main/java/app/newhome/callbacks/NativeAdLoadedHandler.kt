/*
 * Observes the native ad value for the exit dialog and updates that dialog's views. A non-null ad
 * is handed, together with all the view holders, to HideAdViewsCoroutine, launched on the main
 * dispatcher in the fragment's lifecycle scope. A null ad hides the title, message and rating bar
 * directly. The holders are the ones filled when the dialog was built, so changes land on that
 * dialog's views.
 */
package app.newhome.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.DragRatingView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeAdLoadedHandler(
    private val fragment: NewHomeFragment,
    private val titleHolder: Ref.ObjectRef<View>,
    private val messageHolder: Ref.ObjectRef<View>,
    private val ratingHolder: Ref.ObjectRef<DragRatingView>,
    private val adContainerHolder: Ref.ObjectRef<NativeAdView>
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // LiveData passes each new value here, including null, so this runs once per change while
        // the observer is registered.
        val nativeAd = p1 as NativeAd?
        NewHomeFragment.DEFAULT_STATE
        if (nativeAd != null) {
            try {
                // The try covers only the launch call. Failures inside the coroutine are not
                // caught here.
                fragment.lifecycleScope.launch(Dispatchers.Main, block = HideAdViewsCoroutine(
                    titleHolder,
                    messageHolder,
                    ratingHolder,
                    fragment,
                    nativeAd,
                    adContainerHolder
                ))
            } catch (e: Exception) {
            }
        } else {
            // Setting visibility directly works here because LiveData observers run on the main
            // thread.
            titleHolder.element.setVisibility(View.GONE)
            messageHolder.element.setVisibility(View.GONE)
            ratingHolder.element.setVisibility(View.GONE)
        }
    }
}
