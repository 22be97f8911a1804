/*
 * Builds and shows the exit bottom sheet, steps the spotlight guide back, or closes the app,
 * depending on the mode. Mode 0 inflates the exit layout, wires its button and rating bar, and
 * picks which texts show based on whether a native ad is already loaded. It then hands the view
 * holders to NewHomeActivityCallback, which observes later ad values and launches the coroutine
 * that shows the dialog. The fragment's isExitDialogShowing flag and exitDialog field are the
 * state shared with those callbacks. Mode 1 moves the guide back and replays the overlay
 * animations, and other modes finish the activity's affinity group.
 */
package app.newhome.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.DragRatingView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.callbacks2.BackActionClickListener
import app.extensions.runIfActivityAvailable
import kotlin.jvm.internal.Ref

class ExitDialogHandler(
    private val mode: Int,
    private val fragment: NewHomeFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                NewHomeFragment.DEFAULT_STATE
                val isFinishing = fragment.activity?.isFinishing
                // isExitDialogShowing stops a second dialog from being built. It is set before
                // construction, so an exception below leaves it set.
                if (!isFinishing!! && !fragment.isExitDialogShowing) {
                    fragment.isExitDialogShowing = true
                    try {
                        // A new BottomSheetDialog replaces any earlier one held in exitDialog, so
                        // later steps work on this instance.
                        fragment.exitDialog = BottomSheetDialog(fragment.requireContext())
                        val view = LayoutInflater.from(fragment.requireContext())
                            .inflate(R.layout.exit_dialog_layout, null)
                        // Views are kept in Ref.ObjectRef holders so that NewHomeActivityCallback
                        // and NativeAdLoadedHandler, which run later, reach the same views of this
                        // inflated layout.
                        val adContainerHolder = Ref.ObjectRef<NativeAdView>()
                        adContainerHolder.element = view.findViewById<NativeAdView>(R.id.native_ad_container_admob)
                        adContainerHolder.element.removeAllViews()
                        // textView15 gets a click listener here and another a few lines below. A
                        // view keeps only its last click listener, so BackActionClickListener is
                        // the one that runs.
                        view.findViewById<View>(R.id.textView15)
                            .setOnClickListener(NewHomeClickListener(fragment, 0))
                        val ratingHolder = Ref.ObjectRef<DragRatingView>()
                        ratingHolder.element = view.findViewById<DragRatingView>(R.id.ratingBar)
                        val okButton = view.findViewById<View>(R.id.textView15)
                        val titleHolder = Ref.ObjectRef<View>()
                        titleHolder.element = view.findViewById<View>(R.id.textView23)
                        val messageHolder = Ref.ObjectRef<View>()
                        messageHolder.element = view.findViewById<View>(R.id.text_dialog)
                        ratingHolder.element.setCallback(RatingFeedbackHandler(fragment))
                        okButton.setOnClickListener(BackActionClickListener(1, fragment))
                        fragment.exitDialog?.setContentView(view)
                        try {
                            // Reads the ad already held by the view model. A present ad hides the
                            // title, message and rating bar so the ad has the space, and no ad
                            // shows them. A failure here leaves the layout's default visibility,
                            // and construction continues.
                            val ad = fragment.getDataViewModel().state.nativeAdData?.value as NativeAd?
                            if (ad != null) {
                                titleHolder.element.setVisibility(View.GONE)
                                messageHolder.element.setVisibility(View.GONE)
                                ratingHolder.element.setVisibility(View.GONE)
                            } else {
                                titleHolder.element.setVisibility(View.VISIBLE)
                                messageHolder.element.setVisibility(View.VISIBLE)
                                ratingHolder.element.setVisibility(View.VISIBLE)
                            }
                        } catch (e: Exception) {
                        }
                        // The callback registers the ad observer and launches the show coroutine,
                        // after the content view has already been set.
                        fragment.runIfActivityAvailable(NewHomeActivityCallback(
                            fragment,
                            titleHolder,
                            messageHolder,
                            ratingHolder,
                            adContainerHolder
                        ))
                        fragment.exitDialog?.setOnDismissListener(com.applovin.impl.mediation.debugger.ui.a.g_2(
                            fragment,
                            1
                        ))
                    } catch (e: Exception) {
                    }
                }
            }
            1 -> {
                NewHomeFragment.DEFAULT_STATE
                // Steps the guide back one index, or skips that step when cancelHandle is null.
                // The width animation (HomeAnimationHandler mode 2) then restarts on overlayTwo's
                // image while the overlay slides in.
                fragment.cancelHandle?.let { it.show(it.currentIndex - 1) }
                fragment.runIfActivityAvailable(HomeAnimationHandler(2, fragment))
                // overlayTwo must be non-null here.
                fragment.overlayTwo!!.startAnimation(
                    AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.slide_in_leftspotlight)
                )
                return Unit
            }
            else -> {
                // The try is needed because requireActivity throws when the fragment is no longer
                // attached.
                try {
                    fragment.requireActivity().finishAffinity()
                } catch (e: Exception) {
                }
            }
        }
        return Unit
    }
}
