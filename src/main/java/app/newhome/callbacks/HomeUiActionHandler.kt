/*
 * Groups untyped callbacks. Each is an (Any?) -> Unit that casts its single argument to the type
 * it expects, so a wrong argument type fails with ClassCastException at the cast. They show native
 * ads, one on a language screen with a shimmer placeholder and one on the home fragment's ad view,
 * and handle the cancel and confirm outcomes of an alarm dialog. Shared views and dialogs arrive
 * in ObjectRef holders, whose element is read when the callback runs.
 */
package app.newhome.callbacks

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.alarm.fragment.AlarmAdapter
import app.extensions.populateAdmobNativeAdViewGraph
import app.extensions.canScheduleExactAlarms
import app.extensions.populateNativeAdView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.LanguageScreen
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewHomeUiActionHandler {

    /**
     * screen must be a LanguageScreen; adContainerRef and shimmerRef are refs to the ad container
     * and the shimmer placeholder.
     */
    class LanguageNativeAdCallback(val screen: Any?, val adContainerRef: Any?, val shimmerRef: Any?) : (Any?) -> Unit {

        override fun invoke(p1: Any?) {

            // These bare casts only check types. After them the compiler smart-casts screen and
            // both refs, so the code below uses them directly.
            screen as LanguageScreen


            adContainerRef as ObjectRef<*>
            shimmerRef as ObjectRef<*>
            // A null ad skips inflation. The shimmer is hidden in both branches, so the
            // placeholder goes away whether or not an ad arrived.
            val nativeAd = p1 as NativeAd?

            if (nativeAd != null) {

                // screen serves as the Context for inflation. With a null root the view is not
                // attached here; addView below attaches it.
                val admobNativeAdView = LayoutInflater.from(screen)
                    .inflate(R.layout.native_lang_populate_layout, null) as NativeAdView

                screen.let { populateNativeAdView(nativeAd, admobNativeAdView) }



                (adContainerRef.element as FrameLayout?)?.addView(admobNativeAdView)
                (shimmerRef.element as ShimmerFrameLayout?)?.visibility = View.GONE

            } else {

                (shimmerRef.element as ShimmerFrameLayout?)?.visibility = View.GONE

            }

        }

    }





    class PopulateAdmobAd(
        val loadedAd: NativeAd,
        val adViewRef: ObjectRef<NativeAdView>,
        val newHomeFragment: NewHomeFragment
    ) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            with(newHomeFragment) {
                // The ad is filled in only when isBillingAvailable() returns false. Otherwise the
                // call does nothing.
                if (!premiumViewModel.isBillingAvailable()) {
                    // Fails fast when the fragment is no longer attached
                    requireContext()
                    // The view is taken from the holder at invoke time, so it is whatever the
                    // holder contains then.
                    val adView: NativeAdView = adViewRef.element
                    try {
                        // Population runs in GlobalScope, so it is not tied to the fragment's
                        // lifecycle and is not cancelled when the fragment goes away.
                        GlobalScope.launch(Dispatchers.IO) {
                            populateAdmobNativeAdViewGraph(adView, loadedAd)
                        }
                    } catch (e: Exception) {
                        Log.e("TAG", "populateAdmobNativeAdViewGraph: 56446   " + e.message)
                    }
                }
            }

        }

    }

    /**
     * Unchecks the switch and redraws the list so the row shows disabled, then dismisses the
     * dialog held in dialogRef, if any.
     */
    class CancelClick(val holder: AlarmAdapter.AlarmViewHolder, val alarmAdapter: AlarmAdapter, val dialogRef: ObjectRef<*>) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            // The cast only checks that a View was passed; the view itself is not used.
            p1 as View
            with(holder) {
                binding.alarmcheckbox.isChecked = false
                alarmAdapter.notifyDataSetChanged()
                (dialogRef.element as AlertDialog?)?.dismiss()

            }

        }

    }

    /**
     * Only a true result acts: with exact-alarm permission the alarm is enabled; otherwise
     * onAlarmSelected takes the helper.
     */
    class ConfirmClick(val hostActivity: FragmentActivity, val alarmFragment: SetAlarmFragment, val alarm: AlarmHelper) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            // A false result does nothing. Any argument that is not a Boolean fails here.
            p1 as Boolean
            with(alarmFragment) {
                if (p1) {
                    if (hostActivity.canScheduleExactAlarms()) {
                        analyticsViewModel.logEvent("Update_New_Alarm", "AlarmFragment")
                        // The alarm is stored as selected before setAlarmEnabled(true), so the
                        // repository already holds it when the enabled state changes.
                        sharedViewModel.alarmRepository.selectedAlarm = alarm
                        sharedViewModel.setAlarmEnabled(true)
                    } else {
                        onAlarmSelected(alarm)
                    }
                }
            }
        }
    }
}
