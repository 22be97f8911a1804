/*
 * Connects an exit dialog's views to the native ad stream and starts showing the dialog. It
 * replaces any earlier observer on the view model's nativeAdData with a NativeAdLoadedHandler
 * bound to the given holders. It then launches ShowExitDialogCoroutine on the main dispatcher. Any
 * exception is swallowed, including the one viewLifecycleOwner throws when the fragment has no
 * view, and in that case the dialog is not shown from here.
 */
package app.newhome.callbacks

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.DragRatingView
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewHomeActivityCallback(
    private val fragment: NewHomeFragment,
    private val titleHolder: Ref.ObjectRef<View>,
    private val messageHolder: Ref.ObjectRef<View>,
    private val ratingHolder: Ref.ObjectRef<DragRatingView>,
    private val adContainerHolder: Ref.ObjectRef<NativeAdView>
) : (Activity) -> Unit {

    override fun invoke(p1: Activity) {
        NewHomeFragment.DEFAULT_STATE
        try {
            // The fragment view is the lifecycle owner, and the previous dialog's observer is
            // removed first, so only the current dialog's views are updated.
            fragment.getDataViewModel().state.nativeAdData?.removeObservers(fragment.viewLifecycleOwner)
            // observe delivers the current value as soon as the owner is at least started. An ad
            // loaded before the dialog was built therefore still reaches the handler.
            fragment.getDataViewModel().state.nativeAdData?.observe(
                fragment.viewLifecycleOwner,
                NewHomeFragment.ObserverWrapper(NativeAdLoadedHandler(
                    fragment,
                    titleHolder,
                    messageHolder,
                    ratingHolder,
                    adContainerHolder
                ))
            )
            // The show coroutine is launched only after the observer is registered.
            fragment.lifecycleScope.launch(Dispatchers.Main, block = ShowExitDialogCoroutine(fragment))
        } catch (e: Exception) {
        }
    }
}
