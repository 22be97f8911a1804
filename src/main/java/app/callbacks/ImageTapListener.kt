/*
 * Maps one integer code to one of eight UI reactions, so a single function type can serve as the
 * callback for several screens. `kind` picks the branch. `target` is cast to the screen or holder
 * that the branch expects, and the callback argument is cast to a Boolean or a View. Kind 1 builds
 * a theme bottom sheet, and the option rows on it share two `Ref.ObjectRef` holders with their
 * click listeners. Kind 6 resets the timer display and derives an end-of-timer clock time and a
 * duration label from `totalDuration`. The caller must pair each kind with the matching target
 * type, or the first cast throws `ClassCastException`.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.callbacks2.DarkThemeClickListener
import app.callbacks2.LightThemeClickListener
import app.callbacks2.LightThemeQuietClickListener
import app.callbacks2.SystemThemeClickListener
import app.callbacks2.ThemeSelectListener
import app.extensions.isServiceRunning
import app.extensions.runIfActivityAvailable
import app.newhome.callbacks.ShowSpotlightCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.LanguageFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.AlarmRecievedActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

/**
 * `target` is untyped because its class depends on `kind`: an activity, a fragment or a
 * `Ref.ObjectRef` holder; any kind outside 0–6 falls through to the alarm activity branch.
 */
class ImageTapListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    /**
     * Each branch shadows `p1` with a cast local, so a wrong argument type throws there even when
     * the branch never reads the value.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = target as CydaVioLandscapeActivity
                val p1 = p1 as Boolean
                // Nothing happens when `controlsVisible` is already false; otherwise the flag is
                // cleared and the three views are shown.
                if (activity.controlsVisible) {
                    activity.controlsVisible = false
                    activity.binding?.textView13?.visibility = View.VISIBLE
                    activity.binding?.cydaVio?.visibility = View.VISIBLE
                    activity.binding?.landscape?.visibility = View.VISIBLE
                }
            }

            1 -> {
                val fragment = target as AppSettingFragment
                val p1 = p1 as View

                // Returns early when the host activity is finishing, so no sheet is built over a
                // closing window.
                if (fragment.activity?.isFinishing!!) {
                    return Unit
                }
                // The dialog sits in a holder so that each listener below receives the same holder
                // object as this method.
                val dialog = Ref.ObjectRef<BottomSheetDialog>()
                dialog.element = BottomSheetDialog(fragment.requireActivity())
                dialog.element.setContentView(R.layout.apptheme_layout)
                // On API 28 and above the sheet offers light, dark and system; below it, the
                // system row is hidden and only two options remain.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        var textViewLight = dialog.element.findViewById<TextView>(R.id.textView39)
                        var textViewDark = dialog.element.findViewById<TextView>(R.id.textView40)
                        var textViewSystem = dialog.element.findViewById<TextView>(R.id.textView41)

                        // The stored `darktheme` string chooses the preselected row: "true" is
                        // dark, "false" is light, and an empty or any other value is system.
                        var idd =
                            SharedHelper.getString(fragment.requireActivity(), "darktheme")

                        // The holder starts at "light" and each branch overwrites it; the same
                        // holder is handed to all three listeners, so they begin from the
                        // preselected choice.
                        val theme = Ref.ObjectRef<String>()
                        theme.element = "light"
                        // The empty case and the final else branch behave the same: the system row
                        // gets `selected_sound_bg` and the other two rows get the plain sheet
                        // colour.
                        if (idd == "") {
                            theme.element = "system"
                            textViewSystem?.background =
                                textViewDark?.context?.resources?.getDrawable(R.drawable.selected_sound_bg)

                            // Colours are always read through `textViewLight`'s context, whichever
                            // row is being painted.
                            textViewDark?.setBackgroundColor(textViewLight!!.context?.resources!!.getColor(R.color.bottomsheet_bg_color))
                            textViewLight?.setBackgroundColor(textViewLight!!.context?.resources!!.getColor(R.color.bottomsheet_bg_color))
                        } else if (idd == "true") {

                            // For example, a stored "true" sets the holder to "dark", highlights
                            // the dark row and paints light and system plain.
                            theme.element = "dark"
                            textViewDark?.background =
                                textViewDark!!.context?.resources?.getDrawable(R.drawable.selected_sound_bg)

                            textViewLight?.setBackgroundColor(textViewLight!!.context?.resources!!.getColor(R.color.bottomsheet_bg_color))
                            textViewSystem?.setBackgroundColor(textViewLight!!.context?.resources!!.getColor(R.color.bottomsheet_bg_color))
                        } else if (idd == "false") {

                            theme.element = "light"
                            textViewLight?.background =
                                textViewDark?.context?.resources?.getDrawable(R.drawable.selected_sound_bg)

                            textViewDark?.setBackgroundColor(textViewLight!!.context?.resources!!.getColor(R.color.bottomsheet_bg_color))
                            textViewSystem?.setBackgroundColor(textViewLight!!.context?.resources!!.getColor(R.color.bottomsheet_bg_color))
                        } else {

                            theme.element = "system"
                            textViewSystem?.background =
                                textViewDark?.context?.resources?.getDrawable(R.drawable.selected_sound_bg)

                            textViewDark?.setBackgroundColor(textViewLight!!.context?.resources!!.getColor(R.color.bottomsheet_bg_color))
                            textViewLight?.setBackgroundColor(textViewLight!!.context?.resources!!.getColor(R.color.bottomsheet_bg_color))
                        }

                        // Each row gets its own listener class, built from the fragment, the theme
                        // holder and the dialog holder.
                        textViewLight?.setOnClickListener(
                            LightThemeClickListener(
                                fragment,
                                theme,
                                dialog
                            )
                        )
                        textViewDark?.setOnClickListener(
                            DarkThemeClickListener(
                                fragment,
                                theme,
                                dialog
                            )
                        )
                        textViewSystem?.setOnClickListener(
                            SystemThemeClickListener(
                                fragment,
                                theme,
                                dialog
                            )
                        )
                        // A transparent window background leaves only the layout's own background
                        // drawn behind the sheet content.
                        dialog.element?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.element?.show()
                    } catch (e: Exception) {

                        // Any exception thrown before `show()` ends here, so the sheet is not
                        // shown and only a log line records it.
                        Log.i("ActivityName", "showthemedialog: 32432442323  ")
                    }


                } else {
                    try {
                        var textViewSystem = dialog.element.findViewById<TextView>(R.id.textView41)
                        // The system row is hidden before its state is read, so the rest of this
                        // path deals with light and dark only.
                        textViewSystem?.visibility=View.GONE
                        var idd2 =
                            SharedHelper.getString(
                                fragment.requireContext(),
                                "darktheme"
                            )
                        var textViewLights = dialog.element.findViewById<TextView>(R.id.textView39)
                        var textViewDarks = dialog.element.findViewById<TextView>(R.id.textView40)
                        val theme = Ref.ObjectRef<String>()
                        theme.element = "light"

                        // Unlike the API 28+ path, an empty stored value leaves the holder at
                        // "light" and highlights neither row.
                        if (idd2 == "") {

                        } else if (idd2 == "true") {
                            theme.element = "dark"

                            textViewDarks?.background =
                                textViewDarks!!.context?.resources?.getDrawable(R.drawable.selected_sound_bg)
                            textViewLights?.setBackgroundColor(textViewLights!!.context?.resources!!.getColor(R.color.bottomsheet_bg_color))

                        } else if (idd2 == "false") {
                            theme.element = "light"

                            textViewLights?.background =
                                textViewDarks?.context?.resources?.getDrawable(R.drawable.selected_sound_bg)
                            textViewDarks?.setBackgroundColor(textViewLights!!.context?.resources!!.getColor(R.color.bottomsheet_bg_color))


                        } else {
                            // An unrecognized value sets "system" even though that row is hidden
                            // here, and both visible rows stay plain.
                            theme.element = "system"

                            textViewDarks?.setBackgroundColor(textViewLights!!.context?.resources!!.getColor(R.color.bottomsheet_bg_color))
                            textViewLights?.setBackgroundColor(textViewLights!!.context?.resources!!.getColor(R.color.bottomsheet_bg_color))

                        }
                        // This path wires different listener classes from the API 28+ path: the
                        // light row gets `LightThemeQuietClickListener` and the dark row gets
                        // `ThemeSelectListener`.
                        textViewLights?.setOnClickListener(
                            LightThemeQuietClickListener(
                                fragment,
                                theme,
                                dialog
                            )
                        )
                        textViewDarks?.setOnClickListener(
                            ThemeSelectListener(
                                fragment,
                                theme,
                                dialog
                            )
                        )
                        dialog.element?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // Failures on this path are caught with no log, so the sheet simply does
                        // not appear.
                        dialog.element?.show()
                    } catch (e: Exception) {
                    }

                }
            }

            2 -> {
                val fragment = target as LanguageFragment
                val p1 = p1 as Boolean
                // Only `true` hides and stops the shimmer; `false` leaves it running.
                if (p1) {
                    fragment.binding?.shimmerLayout?.visibility = View.GONE;
                    fragment.binding?.shimmerLayout?.stopShimmer();
                }
            }

            3 -> {

                val fragment = target as NewHomeFragment
                val p1 = p1 as Boolean

                Log.e("ActivityName", "onViewCreated: 43334  clicked ")
                // The launch is tied to the fragment's lifecycle scope, so the coroutine is
                // cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    ShowSpotlightCoroutine(fragment).invokeSuspend()
                }
            }
            4 -> {
                val fragment = target as CydaVioFragment
                val p1 = p1 as View

                val maintainScreen = true

                // `isPlaying` must hold a non-null value at this point. When it is playing, the
                // tap only sets it to false; otherwise the switch is enabled with `true` and the
                // landscape activity opens.
                if (fragment.settingViewModel.repository.isPlaying.value!!) {
                    fragment.settingViewModel.repository.isPlaying.value = false
                } else {
                    fragment.settingViewModel.setSwitchEnabled(maintainScreen)
                    val intent = Intent(
                        fragment.requireActivity(), CydaVioLandscapeActivity::class.java
                    )
                    fragment.startActivity(intent)
                }
            }

            5 -> {
                // The holder's element may be null, in which case nothing is dismissed.
                val dialogRef = target as Ref.ObjectRef<*>
                val p1 = p1 as View
                (dialogRef.element as AlertDialog?)?.dismiss()
            }

            6 -> {
                val fragment = target as TimerFragment
                val p1 = p1 as View

                // The countdown restarts from the full duration, and both time texts show "00:00"
                // until the block below overwrites them.
                fragment.currentTime = fragment.totalDuration
                fragment.timerViewModel.setActive(false)
                (fragment.binding)?.notificationtime?.text = "00:00"
                fragment.timerViewModel.stopWatchRepo.elapsedText = ("00:00")

                (fragment.binding)?.stateIconId2?.visibility = View.GONE

                (fragment.binding)?.progressbar?.visibility = View.VISIBLE
                (fragment.binding)?.start?.visibility = View.GONE
                (fragment.binding)?.pause?.visibility = View.VISIBLE

                (fragment.binding)?.imageView21?.visibility = View.VISIBLE

                (fragment.binding)?.stateIconId?.visibility = View.VISIBLE
                (fragment.binding)?.linearLayout9?.visibility = View.VISIBLE
                (fragment.binding)?.pause?.visibility = View.VISIBLE
                (fragment.binding)?.timePicker?.visibility = View.GONE
                (fragment.binding)?.completedtlayout?.visibility = View.GONE
                (fragment.binding)?.notificationtime?.visibility = View.VISIBLE
                (fragment.binding)?.nextAlarmView?.visibility = View.VISIBLE
                (fragment.binding)?.stateIconId?.setImageResource(R.drawable.pausetimer)
                (fragment.binding)?.pause?.text = fragment.resources.getString(R.string.pause)
                // The end time is now plus `totalDuration` in milliseconds. For example, starting
                // at 14:00:00 with 90000 ms gives 02:01:30, because "hh" is a 12-hour clock in the
                // default time zone.
                val timeInMilliSecond = System.currentTimeMillis()
                // A zero or negative duration skips the block, which leaves "00:00" and the
                // previous `timefortimer` text in place.
                if (fragment.totalDuration > 0f) {

                    val correctTimeInMilliSecond = timeInMilliSecond + fragment.totalDuration

                    // Date instance of the above time In milliseconds
                    val date = Date(correctTimeInMilliSecond.toLong())

                    // Format it with SimpleDateFormat
                    val sdf = SimpleDateFormat("hh:mm:ss")
                    val finalTime = sdf.format(date)
                    (fragment.binding)?.notificationtime?.text = finalTime.toString()
                    fragment.timerViewModel.stopWatchRepo.elapsedText =
                        (finalTime.toString())
                    // All three values are floats. For 3725000 ms, `sec` is 3725, `secOfMinute` is
                    // 5 and `min` is about 62.08.
                    val sec = fragment.totalDuration / 1000f
                    val secOfMinute = sec % 60
                    var hour = 0
                    var min = (fragment.totalDuration / (60 * 1000f))

                    // Split whole hours off the minutes
                    if (min > 59f) {
                        // With 62.08 minutes, `hour` becomes 1 and `min` becomes about 2.08. A
                        // value such as 59.5 also enters this block but yields hour 0 and keeps
                        // `min` at 59.5, so it is handled by the no-hour branch.
                        hour = (min / 60).toInt()
                        min %= 60
                    }

                        if (hour > 0) {
                            // Seconds are concatenated as a float. So 3725000 ms shows "1 hr 2 min
                            // 5.0 sec", 7205000 ms shows "2 hr 0 min 5.0 sec", and exactly 7200000
                            // ms shows "2 hr".
                            if (min > 0) {
                                if (secOfMinute > 0) {
                                    (fragment.binding)?.timefortimer?.text =
                                        "" + hour + " hr" + " " + min.toInt().toString() +
                                                " min"+" "+secOfMinute+ " sec"

                                } else {
                                    (fragment.binding)?.timefortimer?.text =
                                        "" + hour + " hr" + " " + min.toInt().toString() +
                                                " min"
                                }
                            } else {
                                (fragment.binding)?.timefortimer?.text =
                                    "" + hour + " hr"

                            }

                        }
                    else {
                            // Under one minute only whole seconds are shown; for example, 45500 ms
                            // gives "45 sec". At 90000 ms this branch gives "1 min 30.0 sec".
                            if (min >= 1f) {
                                if (secOfMinute > 0) {
                                    (fragment.binding)?.timefortimer?.text =
                                        "" + min.toInt().toString() + " min"+" "+secOfMinute+ " sec"
                                } else {
                                    (fragment.binding)?.timefortimer?.text =
                                        "" + min.toInt().toString() + " min"

                                }
                            }
                            else {
                                (fragment.binding)?.timefortimer?.text =
                                    "" + sec.toInt() + " sec"

                            }


                    }
                }

                // When the timer service is not already running, the work is handed to
                // `ActionDispatcher` with kind 6 through `runIfActivityAvailable`; while it runs,
                // no dispatch happens.
                if (!fragment.requireActivity().isServiceRunning(MyTimerService::class.java)) {
                    fragment.runIfActivityAvailable {
                        ActionDispatcher(
                            fragment,
                            6
                        )(it)
                    }
                }

            }

            else -> {
                // Every kind other than 0–6, negatives included, lands here, so `target` must then
                // be the alarm-received activity.
                val activity = target as AlarmRecievedActivity
                val p1 = p1 as View
                activity.snooze()
            }

        }
        // Always Unit, whichever branch ran.
        return Unit
    }

}
