/*
 * Holds ten callback bodies, kinds 0 to 8 plus a default, and kind picks which one runs on each
 * invoke. Each body serves one screen. Across them, the bodies store a privacy link or a language
 * code, close a bottom sheet held in a Ref, start night-clock coroutines, attach LiveData
 * observers for preview and stopwatch state, and build a permission dialog. Others launch a styles
 * load, reset the timer screen, or move onboarding forward. captured holds the screen or Ref that
 * the body casts it to, arg holds the value for each call, and every path returns Unit. Several
 * bodies pass work on to other callback classes along with a kind number, so those numbers must
 * match the bodies in those classes.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.billing.OfferViewModel
import app.callbacks.ActionCallback2
import app.extensions.ViewActionHandler
import app.extensions.UiActionHandler
import app.extensions.setOnClickWithView
import app.flags.AppFlags
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.SettingsLoadCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.TemperatureRefreshCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.LanguageScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding.OnBoardingActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

// Several callbacks share this class; kind selects which body runs.
class ViewActionCallback(val captured: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * A wrong type in captured or arg makes the cast in the chosen body throw ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {


            0 -> {


                val binding = captured as AppSettingFragment
                // A null string leaves privacyLink unchanged. A non-null string replaces it, so
                // the latest non-null value is kept.
                val data = arg as String?

                data?.let {
                    Log.e("ActivityName", "onCreate: 5445455 privacy 545   $it")
                    binding.privacyLink = it
                }


            }

            1 -> {
                // The Ref's element is read only when this body runs, so it may be set after the
                // callback is created. It must be a BottomSheetDialog by then.
                val dialog = captured as Ref.ObjectRef<*>
                val dialogView = arg as View


                (dialog.element as com.google.android.material.bottomsheet.BottomSheetDialog).dismiss()

            }

            2 -> {


                val nighClockFragment = captured as CydaVioFragment
                // A null helper does nothing. A non-null helper starts one of two coroutines, both
                // in the fragment's lifecycleScope.
                val nightSettingHelper = arg as NightSettingHelper?

                nightSettingHelper?.let { settingHelper ->

                    Log.e(nighClockFragment.logTag, "onViewCreated: 343443  ")


                    // When cydaVioFlag is exactly "yes", the helper goes straight to
                    // SettingsLoadCoroutine. Any other value, including null, takes the
                    // temperature path.
                    if (AppFlags.cydaVioFlag == "yes") {

                        nighClockFragment.lifecycleScope.launch { SettingsLoadCoroutine(nighClockFragment, settingHelper).execute() }

                    } else {
                        // TemperatureRefreshCoroutine receives only the fragment, so the helper has to
                        // be stored on it first.
                        nighClockFragment.nightSettingHelper = settingHelper

                        nighClockFragment.lifecycleScope.launch { TemperatureRefreshCoroutine(nighClockFragment).execute() }
                    }

                }


            }

            3 -> {
                val bindign = captured as PreviewFragment
                val context = arg as Activity
                // With a null repository no observer is added. The observer follows the preview's
                // view, so it stops when the preview closes; each call adds another observer.
                // Opened by the settings screen's eye ("useTempObj"), it shows that screen's unsaved copy.
                val repository = bindign.previewViewModel.repository
                // For example, with savedMode "useTempObj" the preview observes currentSetting.
                // With any other value, or null, it observes settingState.
                val liveData = if (repository.savedMode == "useTempObj") repository.currentSetting else repository.settingState

                if (liveData != null) {
                    val owner = bindign.viewLifecycleOwner
                    // UiActionHandler with kind 2 receives every value the LiveData emits while
                    // the view is alive.
                    val handler = UiActionHandler<Any?>(bindign, 2)
                    liveData.observe(owner) { handler.invoke(it) }
                }

            }

            4 -> {

                val setAlarmFragment = captured as SetAlarmFragment
                val activity = arg as Activity

                // Both buttons get the same reference so they can close the dialog created below.
                val dialogRef = Ref.ObjectRef<Dialog>()

                val customDialog = androidx.appcompat.app.AlertDialog.Builder(
                    setAlarmFragment.requireActivity(), R.style.CustomAlertDialog
                )
                // The view is inflated with a null parent, so layout parameters from the root of
                // permissiondialog are not applied by a parent.
                val inflater =
                    LayoutInflater.from(setAlarmFragment.requireContext()).inflate(
                        R.layout.permissiondialog, null
                    )
                customDialog.setView(inflater)
                // findViewById returns null when the id is missing from the layout, and the ?.
                // calls then skip wiring that button.
                val allow = inflater.findViewById<TextView>(R.id.textView15)
                val deny = inflater.findViewById<TextView>(R.id.textView16)

                // The allow button gets MultiDispatchCallback kind 3 with both the Ref and the
                // fragment. The deny button gets ViewActionHandler kind 5 with only the Ref.
                allow?.setOnClickWithView(

                    MultiDispatchCallback(

                        3, dialogRef, setAlarmFragment
                    )


                )
                deny?.setOnClickWithView(

                    ViewActionHandler(

                        dialogRef, 5
                    )
                )

                val dialog = customDialog.create()
                // The Ref is filled before show(), so a button can only be clicked once the dialog
                // it closes is already stored.
                dialogRef.element = dialog
                dialog.show()
            }

            5 -> {
                val binding = captured as SettingsFragment
                val fragmentView = arg as View

                // The try covers only the launch call. An exception thrown inside loadStylesData
                // happens in the coroutine and is not caught here.
                try {

                    Log.e("ActivityName", "clicksFun: 43344 45544554  65566565  ")

                    binding.lifecycleScope.launch(Dispatchers.Main) { binding.loadStylesData() }


                } catch (e: Exception) {
                    Log.e("ActivityName", "clicksFun: 44665545454")
                }
            }

            6 -> {
                val timeHomeFragment = captured as TimeHomeFragment
                val activity = arg as Activity
                // The observer is owned by the activity, not by the fragment's view. It lasts
                // until the activity is destroyed, and each call adds another one.
                val liveData = timeHomeFragment.clockViewModel.stopWatchRepo.isRunning

                if (liveData != null) {
                    val owner = timeHomeFragment.requireActivity()
                    val handler = ActionCallback2(timeHomeFragment, 5)
                    liveData.observe(owner) { handler.invoke(it) }
                }
            }

            7 -> {
                val timerFragment = captured as TimerFragment
                val view = arg as View

                // The label and the repository's timeForTimer are both set to "00:00" so the
                // screen and the stored state match.
                timerFragment.binding?.timefortimer?.text = "00:00"
                timerFragment.timerViewModel.stopWatchRepo.timeForTimer = "00:00"

                Log.e(
                    "ActivityName",
                    "onViewBindingCreated: 3434  122  " + timerFragment.getActivity()?.getIntent()?.hasExtra(
                        "yesClickStopWatch"
                    )
                )
                // The extra is removed so that later checks of the same intent no longer see
                // "yesClickStopWatch".
                if (timerFragment.getActivity()?.getIntent()
                        ?.hasExtra("yesClickStopWatch")!!
                ) {
                    Log.e("ActivityName", "onViewBindingCreated: 3434 12  ")

                    timerFragment.getActivity()?.getIntent()?.removeExtra("yesClickStopWatch")

                }

                // The view model is marked inactive before the layout switches back to the picker.
                timerFragment.timerViewModel.setActive(false)

                timerFragment.binding?.timePicker?.setupPickersImmediate()

                // The picker, stateIconId2 and start are shown; the running-timer views, including
                // progress, pause and the time labels, are hidden.
                timerFragment.binding?.timePicker?.setVisibility(View.VISIBLE)
                timerFragment.binding?.nextAlarmView?.setVisibility(View.GONE)

                timerFragment.binding?.progressbar?.setVisibility(View.GONE)
                timerFragment.binding?.imageView21?.setVisibility(View.GONE)

                timerFragment.binding?.stateIconId?.setVisibility(View.GONE)
                timerFragment.binding?.pause?.setVisibility(View.GONE)

                timerFragment.binding?.stateIconId2?.setVisibility(View.VISIBLE)

                timerFragment.binding?.start?.setVisibility(View.VISIBLE)
                timerFragment.binding?.timefortimer?.setVisibility(View.GONE)
                timerFragment.binding?.linearLayout9?.setVisibility(View.GONE)
                timerFragment.binding?.notificationtime?.setVisibility(View.GONE)



                // The progress colours and the clockwise direction are restored so the next run
                // starts from the default look.
                timerFragment.binding?.progressbar?.updateProgressColor(
                    timerFragment.resources.getColor(R.color.progressnewcolor)
                )
                timerFragment.binding?.progressbar?.updateProgressBackgroundColor(
                    timerFragment.resources.getColor(R.color.skyblue)
                )
                timerFragment.binding?.progressbar?.updateTimergradientColors(
                    timerFragment.resources.getColor(R.color.color31),
                    timerFragment.resources.getColor(R.color.color32)
                )
                timerFragment.binding?.progressbar?.setClockwise1(true)

                // The pause icon and label are set in advance for when the timer is started again.
                timerFragment.binding?.stateIconId?.setImageResource(
                    R.drawable.pausetimer
                )
                timerFragment.binding?.pause?.setText(timerFragment.resources.getString(R.string.pause))
                timerFragment.binding?.timefortimer?.setTextColor(
                    timerFragment.resources.getColor(R.color.white)
                )

                // The time left is restored to the full duration.
                timerFragment.resetTimer()


            }

            8 -> {


                val sub_screen = this.captured as SubscriptionScreen
                // A null code leaves langCode unchanged.
                val langcode = arg as String?



                langcode?.also { code ->
                    sub_screen.langCode = code
                }

            }


            else -> {

                val onboard = captured as OnBoardingActivity
                val binding = arg as View?
                val currentItem = onboard.currentPosition
                // Page 0 moves to 1, page 1 moves to 2, and page 2 ends onboarding. Any other
                // position does nothing.
                when (currentItem) {
                    0 -> {
                        onboard.binding?.viewPager?.setCurrentItem(1)
                    }

                    1 -> {
                        onboard.binding?.viewPager?.setCurrentItem(2)
                    }

                    2 -> {

                        // The event is logged and "onboarding" is stored as "true" before either
                        // screen is opened.
                        onboard.analyticsViewModel.logEvent(
                            "onBoarding_next_btn", "onBoardingScreen"
                        )


                        SharedHelper.Companion.putString(
                            onboard, "onboarding", "true"
                        )


                        val intent: Intent

                        val connectivityManager =
                            onboard.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                        val activeNetwork = connectivityManager.activeNetwork
                        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

                        // Only cellular, Wi-Fi and Ethernet count as a connection.
                        var hasConnection = true
                        // This is the same transport test as in ActionCallback kind 0. Here the
                        // activity itself is the context, so there is no null-activity branch.
                        if (capabilities != null) {
                            when {

                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> Log.i(
                                    "Internet", "NetworkCapabilities.TRANSPORT_CELLULAR"
                                )

                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> Log.i(
                                    "Internet", "NetworkCapabilities.TRANSPORT_WIFI"
                                )

                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> Log.i(
                                    "Internet", "NetworkCapabilities.TRANSPORT_ETHERNET"
                                )


                                else -> {
                                    hasConnection = false
                                }
                            }
                        } else {
                            hasConnection = false
                        }

                        if (hasConnection) {
                            // When online and isBillingAvailable() is false, the subscription
                            // screen opens with FROM_HOME set to false. Any other case, including
                            // offline, opens LanguageScreen.
                            intent = if ((!onboard.sharedViewModel.isBillingAvailable()))
                                 {

                                onboard.analyticsViewModel.onSubscriptionShown()

                                // This stores the current time plus 84,600,000 ms, which is 23.5
                                // hours ahead, under "PREMIUM_TIMER".
                                SharedHelper.Companion.putLong(
                                    onboard, "PREMIUM_TIMER", System.currentTimeMillis() + 84600000
                                )

                                Intent(onboard, SubscriptionScreen::class.java).putExtra(
                                    "FROM_HOME", false
                                )


                            } else {

                                Intent(onboard, LanguageScreen::class.java)
                            }

                        } else {

                            intent = Intent(onboard, LanguageScreen::class.java)

                        }
                        onboard.startActivity(intent)
                        // finish() removes onboarding from the back stack, so Back does not return
                        // to it.
                        onboard.finish()
                    }
                }
            }

        }
        return Unit
    }
}
