/*
 * Routes one callback argument to one of eight screen actions chosen by kind. The actions are
 * weather on the night clock, the rating sheet, hiding ads, the alarm list, closing a dialog,
 * saving an alarm, starting the timer service and the splash step. Each branch first casts target
 * and p1 to the types that kind expects, so a mismatched pairing fails with ClassCastException
 * before any side effect. Several branches launch work in the receiver's lifecycleScope and return
 * at once. The result is always Unit.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThirdDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.checkAlarmCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.DragRatingView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.DelayedNextCoroutine
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import alarm.coroutines.SaveAlarmCoroutine
import alarm.coroutines.SaveAlarmLaterCoroutine
import app.callbacks2.RatingSliderListener
import app.callbacks2.RatingSubmitListener
import app.callbacks2.ViewActionCallback
import app.extensions.cancelNotification
import app.extensions.getDeviceName
import app.extensions.runIfActivityAvailable
import app.extensions.setOnClickWithView
import app.weather.WeatherResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/** One-argument callback whose action is chosen by [kind]. */
class ActionDispatcher(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    /**
     * The target and the argument are untyped, so each kind must be created with a target of the
     * class its branch casts to; no branch checks the type before casting.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = target as CydaVioLandscapeActivity
                // The cast is nullable, so a null p1 passes it and the let below skips the whole
                // update.
                val it = p1 as WeatherResponse?
                it?.let { weatherResponse ->
                    try {
                        receiver.currentTemplateView?.let {
                            // selectedTem values 0 to 3 pick the matching clock class. For
                            // example, 2 calls ThirdDigitalNightClockm.setWeathers; null or any
                            // other value does nothing.
                            when (receiver.settings?.selectedTem) {
                                0 -> (it as FirstDigitalNightClockm).setWeathers(weatherResponse)
                                1 -> (it as SecondDigitalNightClockm).setWeathers(weatherResponse)
                                2 -> (it as ThirdDigitalNightClockm).setWeathers(weatherResponse)
                                3 -> (it as FourthDigitalNightClockm).setWeathers(weatherResponse)
                                else -> {}
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
            }

            1 -> {
                val receiver = target as AppSettingFragment
                val view = p1 as View
                // The event is logged on every tap, before the sheet is built, whether or not a
                // rating is later submitted.
                receiver.analyticsViewModel.logEvent("rate_Us_used", "rate_Us_used")
                val context1 = receiver.requireContext()
                val packageName = receiver.requireContext().packageName
                val bottomSheetDialog = BottomSheetDialog(receiver.requireContext()).apply {
                    setContentView(R.layout.rating_layout)
                }
                // The dialog and the rating live in Ref holders, so the listeners built below
                // share the same holders rather than copies of a value; what one writes through a
                // holder the others see.
                val dialogRef = Ref.ObjectRef<BottomSheetDialog?>()
                dialogRef.element = bottomSheetDialog
                val ratingRef = Ref.FloatRef()
                // Views are looked up only after setContentView has inflated rating_layout; if a
                // view is missing, its listener is simply not attached.
                val it1 = bottomSheetDialog.findViewById<TextView>(R.id.textView16)
                if (it1 != null) {
                    // The first text view's tap is forwarded to ViewActionCallback kind 1 with the
                    // shared dialog holder.
                    it1.setOnClickWithView { ViewActionCallback(dialogRef, 1)(it) }
                }
                val it2 = bottomSheetDialog.findViewById<TextView>(R.id.textView15)
                if (it2 != null) {
                    it2.setOnClickWithView(
                        RatingSubmitListener(
                            ratingRef,
                            receiver,
                            dialogRef,
                            packageName,
                            context1
                        )
                    )
                }
                // RatingSliderListener and RatingSubmitListener both receive the same ratingRef,
                // which links the slider to the submit action.
                val it3 = bottomSheetDialog.findViewById<DragRatingView>(R.id.ratingBar)
                it3?.setCallback(RatingSliderListener(ratingRef))
                // The sheet is shown only after all listeners are attached.
                bottomSheetDialog.show()
            }

            2 -> {
                val receiver = target as CydaVioFragment
                // A null p1 fails this non-null cast; false leaves every ad view as it is.
                val it = p1 as Boolean
                if (it) {
                    val binding = receiver.binding
                    if (binding != null) {
                        val obj = binding.nativeAdView
                        if (obj != null) {
                            obj.visibility = View.GONE
                        }
                    }
                    // The shimmer is hidden and then stopped, so the placeholder animation does
                    // not keep running while it is gone.
                    receiver.binding?.shimmerLayout?.visibility = View.GONE
                    receiver.binding?.shimmerLayout?.stopShimmer()
                    val obj = receiver.binding?.adContainer
                    obj?.visibility = View.GONE
                }
            }

            3 -> {
                val receiver = target as SetAlarmFragment
                // Any list is accepted here; only its AlarmHelper elements reach
                // checkAlarmCoroutine. A non-empty list with none of them passes an empty list
                // rather than showing the no-alarm state.
                val it = p1 as List<*>
                if (it.size > 0) {
                    // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when
                    // the fragment is destroyed.
                    receiver.lifecycleScope.launch { checkAlarmCoroutine(receiver, it.filterIsInstance<AlarmHelper>()) }
                } else {
                    // For an empty list, the content is hidden and the no-alarm layout and message
                    // are shown instead.
                    receiver.binding.contentContainer?.visibility = View.GONE
                    receiver.binding.noAlarmLayout?.visibility = View.VISIBLE
                    receiver.binding.nextAlarmText?.text =
                        receiver.resources.getString(R.string.no_alarm_found)
                    // The cleanup below is skipped when the fragment has no activity; the !! calls
                    // rely on this check.
                    if (receiver.activity != null) {
                        // Only when the device name contains one of these three strings is notification
                        // 2223 cancelled and AlarmService stopped.
                        val isTargetDevice =
                            receiver.activity?.let { it.getDeviceName().contains("INFINIX") }!! ||
                                receiver.activity?.let { it.getDeviceName().contains("TECNO") }!! ||
                                receiver.activity?.let { it.getDeviceName().contains("HUAWEI NEM-L21") }!!
                        if (isTargetDevice) {
                            // Any failure while cancelling the notification or stopping the
                            // service is swallowed, so the no-alarm UI set above stays in place.
                            try {
                                receiver.activity?.let { it.cancelNotification(2223) }
                                Intent(receiver.activity, AlarmService::class.java).also {
                                    receiver.activity?.stopService(it)
                                }
                            } catch (_: Exception) {
                            }
                        }
                    }
                }
            }

            4 -> {
                // A null element does nothing; an element that is not an AlertDialog fails the
                // cast.
                val receiver = target as Ref.ObjectRef<*>
                val it = p1 as View
                (receiver.element as AlertDialog?)?.dismiss()
            }

            5 -> {
                val receiver = target as AddAlarmFragment
                val it = p1 as View
                // isEditing is set before any other step and is not cleared here, so repeated taps
                // start the save at most once.
                if (!receiver.isEditing) {
                    receiver.isEditing = true
                    // The pending day selection is copied into defaultAlarm before either save
                    // coroutine reads it.
                    receiver.defaultAlarm.days = receiver.pendingPosition
                    // CallbackDispatcher2 kind 8 receives the tapped view, run through
                    // runIfActivityAvailable.
                    receiver.runIfActivityAvailable { CallbackDispatcher2(receiver, 8)(it) }
                    // The keyboard is closed using the hint field's window token; with no binding
                    // or field, this step is skipped.
                    receiver.binding?.hintText?.let {
                        (it.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            it.windowToken,
                            0
                        )
                    }
                    // The saved-alarm list decides the path: SaveAlarmCoroutine when it already
                    // has entries, SaveAlarmLaterCoroutine when it is empty.
                    if (receiver.alarmHelpers.size > 0) {
                        receiver.lifecycleScope.launch(block = SaveAlarmCoroutine(receiver))
                    } else {
                        receiver.lifecycleScope.launch(block = SaveAlarmLaterCoroutine(receiver))

                    }
                }
            }

            6 -> {
                val receiver = target as TimerFragment
                // The Activity argument is not used; the intent and the service start go through
                // the fragment's own context and activity.
                val it = p1 as Activity
                Log.i("TAG", "onTimerEvent: 446654  " + receiver.currentTime)
                val serviceIntent = Intent(receiver.requireContext(), MyTimerService::class.java).apply {
                    // The remaining time is sent as an Int under "timeRemaining", together with
                    // the START action, which the service reads.
                    putExtra("timeRemaining", receiver.currentTime.toInt())
                    putExtra("STOPWATCH_ACTION", "START")
                }
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                receiver.requireActivity().startService(serviceIntent)

            }



            else -> {
                // Every kind other than 0 to 6 lands here, so any unknown kind is treated as the
                // splash callback.
                val receiver = target as SplashActivity
                // Both branches hide the get-started views and show the loading animation. True
                // shows the ads dialog, false continues through DelayedNextCoroutine.
                if (p1 as Boolean) {
                    // The "getstarted" preference is written before the dialog opens.
                    SharedHelper.putString(receiver, "getstarted", "")
                    receiver.getStartedView?.visibility = View.GONE
                    receiver.findViewById<TextView>(R.id.click_get_s)?.visibility = View.GONE
                    receiver.findViewById<LottieAnimationView>(R.id.loadingAnimation)?.visibility = View.VISIBLE
                    Log.e(receiver.logTag, "onResume: 5644554 6")
                    SplashActivity.showAdsDialog(receiver)
                } else {
                    receiver.getStartedView?.visibility = View.GONE
                    receiver.findViewById<TextView>(R.id.click_get_s)?.visibility = View.GONE
                    receiver.findViewById<LottieAnimationView>(R.id.loadingAnimation)?.visibility = View.VISIBLE
                    // launchWhenResumed runs DelayedNextCoroutine only while the activity is at
                    // least resumed and suspends it otherwise.
                    receiver.lifecycleScope.launchWhenResumed(DelayedNextCoroutine(receiver))
                }
            }
        }
        // Unit is returned for every kind, including branches that only launched a coroutine.
        return Unit
    }
}
