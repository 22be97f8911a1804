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
     * firstpart must be a LanguageScreen; secondpart and thirdpart are refs to the ad container
     * and the shimmer placeholder.
     */
    class LanguageNativeAdCallback(val firstpart: Any?, val secondpart: Any?, val thirdpart: Any?) : (Any?) -> Unit {

        override fun invoke(p1: Any?) {

            firstpart as LanguageScreen


            secondpart as ObjectRef<*>
            thirdpart as ObjectRef<*>
            // A null ad means no ad to show; the shimmer is hidden in both branches so the
            // placeholder never stays visible.
            val nativeAd = p1 as NativeAd?

            if (nativeAd != null) {

                // Inflated without a parent, so it is only laid out once added to the container.
                val admobNativeAdView = LayoutInflater.from(firstpart)
                    .inflate(R.layout.native_lang_populate_layout, null) as NativeAdView

                firstpart.let { populateNativeAdView(nativeAd, admobNativeAdView) }



                (secondpart.element as FrameLayout?)?.addView(admobNativeAdView)
                (thirdpart.element as ShimmerFrameLayout?)?.visibility = View.GONE

            } else {

                (thirdpart.element as ShimmerFrameLayout?)?.visibility = View.GONE

            }

        }

    }





    class PopulateAdmobAd(
        val thirdpart: NativeAd,
        val firstpart: ObjectRef<NativeAdView>,
        val fourthpart: NewHomeFragment
    ) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            with(fourthpart) {
                // The ad is populated only while isBillingAvailable is false; otherwise nothing
                // happens.
                if (!premiumViewModel.isBillingAvailable()) {
                    // Fails fast when the fragment is no longer attached
                    requireContext()
                    val adView: NativeAdView = firstpart.element
                    try {
                        // Runs in GlobalScope on IO, so it is not cancelled with the fragment;
                        // this catch covers only launching, not failures inside the coroutine.
                        GlobalScope.launch(Dispatchers.IO) {
                            populateAdmobNativeAdViewGraph(adView, thirdpart)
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
     * dialog held in thirdpart, if any.
     */
    class CancelClick(val firstpart: AlarmAdapter.AlarmViewHolder, val fourthpart: AlarmAdapter, val thirdpart: ObjectRef<*>) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            p1 as View
            with(firstpart) {
                binding.alarmcheckbox.isChecked = false
                fourthpart.notifyDataSetChanged()
                (thirdpart.element as AlertDialog?)?.dismiss()

            }

        }

    }

    /**
     * Only a true result acts: with exact-alarm permission the alarm is enabled; otherwise
     * onAlarmSelected takes the helper.
     */
    class ConfirmClick(val thirdpart: FragmentActivity, val firstpart: SetAlarmFragment, val fourthpart: AlarmHelper) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            p1 as Boolean
            with(firstpart) {
                if (p1) {
                    if (thirdpart.canScheduleExactAlarms()) {
                        analyticsViewModel.logEvent("Update_New_Alarm", "AlarmFragment")
                        sharedViewModel.alarmRepository.selectedAlarm = fourthpart
                        sharedViewModel.setAlarmEnabled(true)
                    } else {
                        onAlarmSelected(fourthpart)
                    }
                }
            }
        }
    }
}
