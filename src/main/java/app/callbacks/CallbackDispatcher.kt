package app.callbacks

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.callbacks2.ActionCallback
import app.extensions.isNetworkConnected
import app.extensions.boolCallbackB
import app.extensions.boolCallbackH
import app.stopwatch.showHistoryCoroutine
import app.weather.WeatherResponse
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ClockGroupView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EightOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EigthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ElevenNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FirstNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.NineNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TenthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TwelveNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs one of several callbacks chosen by kind, and target must be the type that branch casts to.
 * A mismatch throws ClassCastException before any branch's try starts.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The NavController sits in a captured Ref so the callback reads whatever value
                // the enclosing variable holds when it fires.
                val navController = target as Ref.ObjectRef<*>
                // If navigation fails, for example because the current destination has no such
                // action, the exception is swallowed and the tap does nothing.
                try {
                    (navController.element as NavController).navigate(
                        R.id.action_settings_to_preview
                    )
                } catch (e: Exception) {
                }
            }

            // Puts the stopwatch controls back in the stopped state: start icon shown, pause
            // hidden, reset shown.
            1 -> {
                val activity = target as MainActivity3
                activity.binding?.imageView22?.setImageResource(R.drawable.starttimer)
                activity.binding?.imageView245?.visibility = View.GONE
                activity.binding?.imageView24?.visibility = View.VISIBLE
                // Running and paused are both cleared before resetStopwatch runs, so the reset
                // sees a stopped watch.
                activity.isRunning = false
                activity.isPaused = false
                activity.resetStopwatch()
            }

            2 -> {
                val activity = target as AppSettingFragment
                // For this kind, p1 must be the host Activity. It is used for the connectivity
                // check and passed on to ActionCallback.
                val activity1 = p1 as Activity
                try {
                    // Views that only make sense with a connection are hidden while offline
                    if (!activity1.isNetworkConnected()) {
                        activity.binding?.onlineOnlyView?.visibility = View.GONE
                        activity.binding?.secondOnlineOnlyView?.visibility = View.GONE
                        activity.binding?.thirdOnlineOnlyView?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                }
                // Both observers are tied to viewLifecycleOwner, so they are removed when the
                // fragment's view is destroyed. If lastAction is null, that observer is simply
                // never registered.
                activity.analyticsViewModel.adViewModel.settingNativeAd.observe(
                    activity.viewLifecycleOwner,
                    Observer { ActionCallback(0, activity, activity1)(it) }
                )
                activity.analyticsViewModel.adViewModel.settingNativeLoading.observe(
                    activity.viewLifecycleOwner,
                    Observer(AppSettingFlagAction(activity, 1))
                )
            }

            3 -> {
                val activity = target as HomeFragment
                // A null response leaves the adapter's current weather untouched.
                val response = p1 as WeatherResponse?
                if (response != null) {
                    try {
                        val obs = activity.templateAdapter
                        obs.weatherData = response
                        obs.notifyDataSetChanged()
                    } catch (e: Exception) {
                    }
                }
            }

            4 -> {
                val activity = target as CydaVioFragment
                val response = p1 as WeatherResponse?
                if (response != null) {
                    try {
                        activity.currentView?.let {
                            Log.i(
                                activity.logTag,
                                "onViewBindingCreated: 43433  " + (activity.nightSettingHelper?.selectedTem)
                            )

                            // Template indices 0 through 19 each map to one view class. The cast
                            // must match the view created for that same index, or
                            // ClassCastException is thrown and caught, so no weather is shown. An
                            // index outside 0 to 19 does nothing.
                            when (activity.nightSettingHelper?.selectedTem) {
                                0 -> {
                                    (it as ThirdNewTemplate).setWeathers(response)
                                }

                                1 -> {
                                    (it as ClockGroupView).setWeathers(response)
                                }

                                2 -> {
                                    (it as ThirdOldView).setWeathers(response)
                                }

                                3 -> {
                                    (it as FourthOldView).setWeathers(response)
                                }

                                4 -> {
                                    (it as FifthOldTemplate).setWeathers(response)
                                }

                                5 -> {
                                    (it as SixthOldTemplate).setWeathers(response)
                                }

                                6 -> {
                                    (it as SeventhOldTemplate).setWeathers(response)
                                }

                                7 -> {
                                    (it as EightOldTemplate).setWeathers(response)
                                }

                                8 -> {
                                    (it as FirstNewTemplate).setWeathers(response)
                                }

                                9 -> {
                                    (it as SecondNewTemplate).setWeathers(response)
                                }

                                10 -> {
                                    (it as SecondOldView).setWeathers(response)
                                }

                                11 -> {
                                    (it as FourthNewTemplate).setWeathers(response)
                                }

                                12 -> {
                                    (it as FifthNewTemplate).setWeathers(response)
                                }

                                13 -> {
                                    (it as SixthNewTemplate).setWeathers(response)
                                }

                                14 -> {
                                    (it as SeventhNewTemplate).setWeathers(response)
                                }

                                15 -> {
                                    (it as EigthNewTemplate).setWeathers(response)
                                }

                                16 -> {
                                    (it as NineNewTemplate).setWeathers(response)
                                }

                                17 -> {
                                    (it as TenthNewTemplate).setWeathers(response)
                                }

                                18 -> {
                                    (it as ElevenNewTemplate).setWeathers(response)
                                }

                                19 -> {
                                    (it as TwelveNewTemplate).setWeathers(response)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            5 -> {
                val activity = target as PreviewFragment
                // popupMode is reset to empty before either callback runs, so each request is
                // consumed once. Any value other than "navigate", including empty, falls back to
                // the popup callback.
                activity.isPreviewVisible = false
                if (activity.previewViewModel.repository.popupMode == "popup") {
                    activity.previewViewModel.repository.popupMode = ""
                    boolCallbackH?.invoke(true)
                } else if (activity.previewViewModel.repository.popupMode == "navigate") {
                    activity.previewViewModel.repository.popupMode = ""
                    boolCallbackB?.invoke(true)
                } else {
                    activity.previewViewModel.repository.popupMode = ""
                    boolCallbackH?.invoke(true)
                }
            }

            // Stores the current settings and sets popupMode to "popup", which the PreviewFragment
            // branch later consumes.
            6 -> {
                val activity = target as SettingsFragment
                activity.settingsViewModel.repository.currentSetting.value = activity.settingHelper
                activity.settingsViewModel.repository.savedMode = "useTempObj"
                activity.settingsViewModel.repository.popupMode = "popup"

            }

            7 -> {
                val activity = target as StopWatchFragment
                // canShowHistory is set before the UI coroutine launches. That coroutine belongs to
                // lifecycleScope, so it is cancelled when the fragment is destroyed.
                activity.canShowHistory = true
                activity.lifecycleScope.launch {
                    showHistoryCoroutine(activity)
                }
            }

            else -> {
                val object1 = target as TimeHomeFragment
                // p1 is a nullable Boolean here. Null is handled the same as false.
                val object2 = p1 as Boolean?
                Log.e("ActivityName", "onViewBindingCreated: rereerr " + object2)
                // The block waits until the fragment is resumed, so a result that arrives in the
                // background is applied on return.
                object1.lifecycleScope.launchWhenResumed {
                    withContext(Dispatchers.Main) {
                        // A true result only counts when doubleAlarmTimer is armed. The triggered
                        // flag is then cleared both in memory and in prefs, so it stays cleared
                        // across restarts.
                        if (object2 == true && object1.doubleAlarmTimer) {

                            object1.alarmViewModel.repository.doubleAlarm.value = true
                            object1.alarmTriggered = false
                            object1.prefs.edit { putBoolean("alarm_triggered_pref", false) }
                            // doubleAlarmTriggered is set to true only when it is null or false.
                            // An existing true is left as it is.
                            if (object1.alarmViewModel.repository.doubleAlarmTriggered.value == null) {
                                object1.alarmViewModel.repository.doubleAlarmTriggered.value = true
                            } else if (object1.alarmViewModel.repository.doubleAlarmTriggered.value == false) {
                                object1.alarmViewModel.repository.doubleAlarmTriggered.value = true
                            }
                            object1.doubleAlarmTimer = false

                            Log.d("CHECKKK", "alarmfckdsfigi")
                        } else if (object2 != true && object1.firstTimeOpened) {
                            object1.doubleAlarmTimer = true
                            object1.firstTimeOpened = false

                        } else {
                            object1.firstTimeOpened = false
                        }

                        // Every path ends with doubleAlarmTimer set to true, so the next true
                        // result enters the first branch.
                        object1.doubleAlarmTimer = true
                    }
                }
            }
        }
    }


}
