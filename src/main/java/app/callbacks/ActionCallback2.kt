/*
 * Runs one of several UI reactions, picked by the integer actionId fixed at construction, each
 * time it is invoked with a single untyped value. The constructor's target is cast to the
 * activity, fragment or view holder that the branch expects, and p1 is cast to that branch's input
 * type: Boolean, View, weather response, settings helper, SKU detail or String. A target or value
 * of the wrong type makes the cast throw, so each instance must be built with a target and fed
 * values that match its actionId. Most branches write directly into the target's views, view
 * models or repositories, while the subscription and stopwatch-reset paths start coroutines.
 */
package app.callbacks

import app.clockwidget.coroutines.YearlyPriceLoader
import android.util.Log
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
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
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.fast.billingclient.database.entities.SkuDetail
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.AlarmRecievedActivity
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity

import app.alarm.fragment.AlarmAdapter
import app.alarm.fragment.SnoozeSoundAdapter
import app.logging.AnalyticsLogger
import app.extensions.applyBackground
import app.settings.ui.FragmentDismissListener
import app.weather.WeatherResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList

// Shared callback that runs the action selected by actionId against target
public final class ActionCallback2(val target:kotlin.Any?,val actionId:Int):(kotlin.Any?) -> Unit
{
    // Picks the branch by actionId; any id without its own branch, whether 7 or any value outside
    // 0 to 9, falls to the final branch, which casts target to SplashActivity and p1 to String.
    override fun invoke(p1:kotlin.Any?)
    {
        when(actionId)
        {
            // Boolean trigger for CydaVioLandscapeActivity: true asks brightnessViewModel2 to
            // fetch weather, passing the activity itself; false does nothing, and a null p1 throws
            // on the cast.
            0->
            {
                val it = p1 as Boolean
                val target = target as CydaVioLandscapeActivity
                when(it)
                {
                    true->
                    {
                        (target.brightnessViewModel2).getWeather(target)
                    }
                    else->
                    {
                    }
                }
            }
            // Click on a settings row: the clicked View is only type-checked, then an analytics
            // event is logged, the repository's languageLocalized flag is set true and navigation
            // moves to the language screen.
            1->
            {
                p1 as View
                val fragment = target as AppSettingFragment
                kotlin.run {
                    fragment.analyticsViewModel.logEvent("Language_Localized", "Language_Localized")
                    // The flag is written before navigate, so it is already true in the repository
                    // when the language destination opens.
                    fragment.mSettingViewModel.repository.languageLocalized.value = true
                    fragment.findNavController().navigate(R.id.languageFragment)
                }
            }
            // Pushes a weather result into whichever template PreviewFragment is currently
            // showing; a null response leaves the preview unchanged.
            2->
            {
                val it = p1 as WeatherResponse?
                val target = target as PreviewFragment
                if(it != null)
                {
                    // Every failure inside the try, including a null settingHelper hit by the !!
                    // and a template cast that does not match, is caught and discarded, so the
                    // preview simply stays as it was.
                    var previewView: View?
                    try {
                        previewView = target.previewView
                        // previewView can be null before the preview has been built, and then
                        // nothing is updated.
                        if(previewView != null)
                        {
                            android.util.Log.i(target.logTag, "onViewBindingCreated: 43433  " + target.settingHelper?.selectedTem)
                            val selectableTemplate = target.settingHelper!!.selectedTem
                            // selectedTem decides which class previewView is cast to, for example
                            // 4 requires a FifthOldTemplate and 0 a ThirdNewTemplate; this
                            // index-to-class table must match the template that was inflated for
                            // the same index, and indices outside 0 to 19 are ignored.
                            when(selectableTemplate)
                            {
                                0->{(previewView as ThirdNewTemplate).setWeathers(it)}
                                1->{(previewView as ClockGroupView).setWeathers(it)}
                                2->{(previewView as ThirdOldView).setWeathers(it)}
                                3->{(previewView as FourthOldView).setWeathers(it)}
                                4->{(previewView as FifthOldTemplate).setWeathers(it)}
                                5->{(previewView as SixthOldTemplate).setWeathers(it)}
                                6->{(previewView as SeventhOldTemplate).setWeathers(it)}
                                7->{(previewView as EightOldTemplate).setWeathers(it)}
                                8->{(previewView as FirstNewTemplate).setWeathers(it)}
                                9->{(previewView as SecondNewTemplate).setWeathers(it)}
                                10->{(previewView as SecondOldView).setWeathers(it)}
                                11->{(previewView as FourthNewTemplate).setWeathers(it)}
                                12->{(previewView as FifthNewTemplate).setWeathers(it)}
                                13->{(previewView as SixthNewTemplate).setWeathers(it)}
                                14->{(previewView as SeventhNewTemplate).setWeathers(it)}
                                15->{(previewView as EigthNewTemplate).setWeathers(it)}
                                16->{(previewView as NineNewTemplate).setWeathers(it)}
                                17->{(previewView as TenthNewTemplate).setWeathers(it)}
                                18->{(previewView as ElevenNewTemplate).setWeathers(it)}
                                19->{(previewView as TwelveNewTemplate).setWeathers(it)}
                                else->{}
                            }
                        }
                    } catch (_:kotlin.Exception) { }
                }
            }
            // Click on an alarm row: the clicked View is only type-checked and the row's alarm
            // checkbox is flipped to the opposite state.
            3->
            {
                p1 as View
                val binding = (target as AlarmAdapter.AlarmViewHolder).binding
                kotlin.run {
                    binding.alarmcheckbox.isChecked = !binding.alarmcheckbox.isChecked
                }
            }
            // Opens a snooze-option picker for AddAlarmFragment, creating a new BottomSheetDialog
            // on each click and storing it in the fragment's snoozeBottomSheet.
            4->
            {
                p1 as View
                val fragment = target as AddAlarmFragment
                kotlin.run {
                    fragment.snoozeBottomSheet = BottomSheetDialog(fragment.requireContext())
                    fragment.snoozeBottomSheet?.setContentView(R.layout.snooze_layout)
                    val recyclerView = fragment.snoozeBottomSheet?.findViewById<RecyclerView>(R.id.alarmSnoozeRec)
                    // Row picks in the sheet go through AppSettingFlagAction with action 7, aimed
                    // at this same fragment.
                    fragment.snoozeAdapter = SnoozeSoundAdapter(AppSettingFlagAction(fragment, 7))
                    val storedOptions = fragment.alarmViewModel.repository.snoozeOptions
                    // The fragment's list is cleared and refilled from the repository, so opening
                    // the sheet again does not stack duplicate options, and the adapter is handed
                    // that same list instance.
                    fragment.snoozeOptions.clear()
                    fragment.snoozeOptions.addAll(storedOptions)
                    fragment.snoozeAdapter.submitList(fragment.snoozeOptions)
                    recyclerView?.adapter = fragment.snoozeAdapter
                    fragment.snoozeBottomSheet?.show()
                    // Dismissal goes to FragmentDismissListener action 1 on the same fragment; the
                    // listener is attached after show().
                    fragment.snoozeBottomSheet?.setOnDismissListener(FragmentDismissListener(1, fragment))
                }
            }
            // Updates TimeHomeFragment's header views from a Boolean; visibility 8 is View.GONE
            // and 0 is View.VISIBLE, so true leaves only imageView2 shown.
            5->
            {
                val it = p1
                val target = target as TimeHomeFragment
                android.util.Log.i("ActivityName", "onViewBindingCreated: 43433443  " + it)
                if(it as Boolean)
                {
                    target.binding.imageView1?.visibility = 8
                    target.binding.imageView2?.visibility = 0
                    target.binding.textView?.visibility = 8
                }
                else
                {
                    val viewPager = target.viewPager
                    // With false the header follows the ViewPager page: page 0 hides both images,
                    // page 2 shows imageView1 and may reset the stopwatch, and any other page, or
                    // a null pager whose currentItem is null, hides all three views.
                    when(viewPager?.currentItem)
                    {
                        0->
                        {
                            target.binding.imageView1?.visibility = 8
                            target.binding.imageView2?.visibility = 8
                        }
                        2->
                        {
                            target.binding.textView?.visibility = 8
                            target.binding.imageView2?.visibility = 8
                            target.binding.imageView1?.visibility = 0
                            val fragment = target.stopWatchFragment
                            if(fragment!= null)
                            {
                                android.util.Log.i(fragment.logTag, "deletehistory: 435343434  " + fragment.deleteHistory)
                                // deleteHistory works as a one-shot request: it is cleared first,
                                // so the reset below runs once per request even if this callback
                                // fires again.
                                if(fragment.deleteHistory)
                                {
                                    fragment.deleteHistory = false
                                    // Returns the stopwatch screen to its idle layout, with the
                                    // lap and history lists hidden and the start controls visible.
                                    fragment.binding?.recyclerView?.visibility = 8
                                    fragment.binding?.listOfLap?.visibility = 8
                                    fragment.binding?.historyrecyclerview?.visibility = 8
                                    fragment.binding?.imageView22?.visibility = 0
                                    fragment.binding?.imageView2400?.visibility = 0
                                    fragment.binding?.imageView2400?.visibility = 0
                                    fragment.binding?.imageView23?.visibility = 0
                                    fragment.binding?.textView21?.visibility = 0
                                    fragment.binding?.returnitem?.visibility = 8
                                    // Clears the lap list and zeroes the lap count, elapsed time
                                    // and formatted time held on the fragment.
                                    fragment.lapAdapter.submitList(ArrayList())
                                    fragment.lapCount = 0
                                    fragment.elapsedTime = 0
                                    fragment.formattedTime = ""
                                    val repo = fragment.stopWatchViewModel.stopWatchRepo
                                    // resetFun runs in a new coroutine on the main dispatcher, so
                                    // it can complete after the running flags below are already
                                    // false.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        repo.resetFun()
                                    }
                                    // running is cleared in two places, on the repository field
                                    // and through the view model's setRunning.
                                    fragment.stopWatchViewModel.stopWatchRepo.running = false
                                    fragment.stopWatchViewModel.setRunning(false)
                                    // Restores the start icon, the start label and the pre-lap
                                    // flag icon so the controls read as not started.
                                    fragment.binding?.imageView22?.setImageResource(R.drawable.starttimer)
                                    fragment.binding?.textView21?.text = fragment.resources.getString(R.string.start)
                                    fragment.binding?.imageView2400?.setImageResource(R.drawable.beforelapflag)
                                }
                            }
                        }
                        else->
                        {
                            target.binding.textView?.visibility = 8
                            target.binding.imageView1?.visibility = 8
                            target.binding.imageView2?.visibility = 8
                        }
                    }
                }
            }
            // For TimerFragment, true marks a finished timer: progress colours and the pause icon
            // and text are set, the running controls are hidden and the completed layout is shown;
            // false does nothing.
            6->
            {
                val it = p1
                val target = target as TimerFragment
                if(it as Boolean)
                {
                    android.util.Log.e("ActivityName", "onViewBindingCreated: 466544554545  " + it)
                    target.binding?.progressbar?.updateProgressColor(target.resources.getColor(R.color.progressnewcolor))
                    target.binding?.progressbar?.updateProgressBackgroundColor(target.resources.getColor(R.color.skyblue))
                    target.binding?.progressbar?.updateTimergradientColors(target.resources.getColor(R.color.color31), target.resources.getColor(R.color.color32))
                    target.binding?.stateIconId?.setImageResource(R.drawable.pausetimer)
                    target.binding?.pause?.text = target.resources.getString(R.string.pause)
                    target.binding?.notificationtime?.setTextColor(target.resources.getColor(R.color.white))
                    target.binding?.start?.visibility = 8
                    target.binding?.completedtlayout?.visibility = 0
                    target.binding?.progressbar?.visibility = 8
                    target.binding?.textView18?.visibility = 8
                    target.binding?.stateIconId?.visibility = 8
                    target.binding?.pause?.visibility = 8
                    target.binding?.textView19?.visibility = 0
                    target.binding?.textView19?.visibility = 0
                    target.binding?.notificationtime?.visibility = 8
                    target.binding?.nextAlarmView?.visibility = 8
                    target.binding?.linearLayout9?.visibility = 8
                    // Play is disabled in the repository before resetTimer runs.
                    target.timerViewModel.stopWatchRepo.isPlayEnabled.value = false
                    target.resetTimer()
                }
            }
            // Applies the saved background to AlarmRecievedActivity once settings arrive; it is
            // skipped for null settings or when the activity is already finishing.
            8->
            {
                val it = p1 as SettingHelper?
                val context = target as AlarmRecievedActivity
                if(it!= null)
                {
                    if(!context.isFinishing)
                    {
                        val backgroundResId = it.selectedBg
                        // A selectedBg of 0 applies nothing; any other value is passed to
                        // applyBackground as its decimal string, so 5 becomes "5".
                        if(backgroundResId!= 0)
                        {
                            context.applyBackground(backgroundResId.toString(), context.binding?.background)
                        }
                    }
                }
            }
            // Receives the subscription SKU detail and logs it as JSON, where Gson writes a null
            // detail as "null"; a present detail starts the yearly price load on Dispatchers.IO
            // from SubscriptionScreen's own coroutine scope.
            9->
            {
                p1 as SkuDetail?
                val target = target as SubscriptionScreen
                kotlin.run {
                    AnalyticsLogger.log("SubscriptionScreen onViewBindingCreated: getDetailSubscriptionBySku basicSubscription " + Gson().toJson(p1))
                    if(p1 != null)
                    {
                        target.launch(Dispatchers.IO) {
                            // The loader is given the new coroutine's scope, which ties its work
                            // to that coroutine.
                            YearlyPriceLoader(target, p1).load(this)
                        }
                    }
                }
            }
            else->
            {
                // Fallback for every other actionId: takes a terms link string for SplashActivity
                // and ignores null or empty values.
                p1 as String?
                val target = target as SplashActivity
                kotlin.run {
                    if(p1 != null)
                    {
                        if(p1.length> 0)
                        {
                            Log.e(target.logTag, "onCreate: 5445455  " + p1)
                            // termsUrl is stored before setupPrivacyText is called, so the privacy
                            // text is built from the new value.
                            target.termsUrl = p1
                            target.setupPrivacyText()
                        }
                    }
                }
            }
        }
    }
}
