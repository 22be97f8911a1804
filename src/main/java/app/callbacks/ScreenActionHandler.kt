/*
 * Runs screen-specific behaviour picked by an integer action code, casting the untyped target and
 * param to the types that code expects. Because the class is a one-argument function object, one
 * instance can be passed wherever a single-value listener is needed, with the code fixing what
 * runs. The branches cover stopwatch start or pause, arrow icons for the stored language, home
 * screen state, orientation and back, overlay permission and ads before saving, dialog dismissal,
 * and stopwatch resets. A target or param of the wrong type for the code fails at the cast.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import android.util.Log
import android.view.View
import app.ads.InterstitialLoader
import app.injection.PreviewFirstCoroutine
import app.injection.PreviewSecondCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity3
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchLandscapeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.OverlayCydaVioScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenActionHandler(val target: Any, val action: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        // Codes 0 to 7 are handled explicitly; every other value falls to the last branch, which
        // expects an OverlayCydaVioScreen.
        when (action) {
            0 -> {
                val activity = target as MainActivity3
                val view = param as View
                // When the activity reports the stopwatch as running, this action pauses it;
                // otherwise it starts it, so the one code acts as a toggle.
                if (activity.isRunning) {
                    Intent(activity, MyStopwatchService::class.java).apply {
                        // The service learns which action to take from the STOPWATCH_ACTION extra,
                        // PAUSE here and START below.
                        putExtra("STOPWATCH_ACTION", "PAUSE")
                        activity.startService(this)
                    }
                } else {
                    Log.i("TAG", "startStopwatch: 455454 4343 ")
                    // Only the start path sets the view model's running flag here; the pause path
                    // just sends the intent.
                    activity.viewModel.setRunning(true)
                    Intent(activity, MyStopwatchService::class.java).apply {
                        putExtra("STOPWATCH_ACTION", "START")
                        activity.startService(this)
                    }
                }
            }

            1 -> {
                val fragment = target as AppSettingFragment
                // param must be a non-null Activity or this cast throws, though the value is not
                // used afterwards; the language is read through the fragment's own activity.
                val activity = param as Activity
                // Reads the code stored under selectedlang, the key ChangeLangCoroutine writes;
                // null or empty returns early and leaves every arrow as it is.
                val lang = SharedHelper.getString(fragment.requireActivity(), "selectedlang")
                if (lang.isNullOrEmpty()) {
                    return Unit
                }
                // Matching is exact, so only the bare codes count as right-to-left: ar picks the
                // mirrored set, while ar-SA or AR would fall to the else branch.
                when(lang) {
                    // Right-to-left languages get mirrored arrows
                    "ar", "fa", "ur" -> {
                        // The !! throws NullPointerException if the binding is already null,
                        // before any other arrow is set; the lines after it use safe calls and
                        // skip missing views.
                        fragment.binding!!.backArrow.setImageResource(R.drawable.ic_baseline_arrow_forward_24)
                        fragment.binding?.arrowF?.setImageResource(R.drawable.forward_back_icon)
                        fragment.binding?.arrowG?.setImageResource(R.drawable.forward_back_icon)
                        fragment.binding?.arrowE?.setImageResource(R.drawable.forward_back_icon)
                        fragment.binding?.arrowT?.setImageResource(R.drawable.forward_back_icon)
                        fragment.binding?.arrowS?.setImageResource(R.drawable.forward_back_icon)
                        fragment.binding?.arrowR?.setImageResource(R.drawable.forward_back_icon)
                        fragment.binding?.arrowB?.setImageResource(R.drawable.forward_back_icon)
                        fragment.binding?.arrowD?.setImageResource(R.drawable.forward_back_icon)
                    }

                    else -> {
                        // By default set others in LTR
                        fragment.binding!!.backArrow.setImageResource(R.drawable.back_arrow)
                        // The same nine arrow views are set as in the right-to-left branch, in a
                        // different order that does not change the result.
                        fragment.binding?.arrowF?.setImageResource(R.drawable.forward_arrow)
                        fragment.binding?.arrowT?.setImageResource(R.drawable.forward_arrow)
                        fragment.binding?.arrowS?.setImageResource(R.drawable.forward_arrow)
                        fragment.binding?.arrowR?.setImageResource(R.drawable.forward_arrow)
                        fragment.binding?.arrowB?.setImageResource(R.drawable.forward_arrow)
                        fragment.binding?.arrowD?.setImageResource(R.drawable.forward_arrow)
                        fragment.binding?.arrowG?.setImageResource(R.drawable.forward_arrow)
                        fragment.binding?.arrowE?.setImageResource(R.drawable.forward_arrow)
                    }
                }

            }

            2 -> {
                val fragment = target as HomeFragment
                // The cast still runs, so param has to be a non-null Activity even though only the
                // fragment's repository is changed.
                val activity = param as Activity
                // Marks the repository's current screen with the plain string Splash.
                fragment.alarmViewModel.alarmRepository.currentScreen = "Splash"
            }

            3 -> {
                val fragment = target as CydaVioFragment
                val view = param as View
                // Landscape is forced back to portrait and the clock text shown; in portrait the
                // arrow does what back does on the home screen's night clock tab (back to page 0).
                if (fragment.requireActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    fragment.requireActivity()
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    fragment.binding?.cydaVioText?.visibility = View.VISIBLE
                } else {
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

            4 -> {
                val fragment = target as PreviewFragment
                val view = param as View
                // Any exception in this branch, including the one requireContext throws when the
                // fragment is no longer attached, is caught and ignored, so the tap then has no
                // visible effect.
                try {
                    val context = fragment.requireContext()
                    // Without overlay permission only the permission dialog is shown; no ad is
                    // started and nothing is saved.
                    if (!Settings.canDrawOverlays(context)) {
                        fragment.showOverlayPermissionDialog()
                    } else if (fragment.eventViewModel.adViewModel.homeStyleInterstitialLoader != null) {
                        InterstitialLoader.isAdShowing = true
                        fragment.lifecycleScope.launchWhenResumed(PreviewFirstCoroutine(fragment, null))
                    } else if (fragment.eventViewModel.adViewModel.cydaVioInterstitialLoader != null) {
                        InterstitialLoader.isAdShowing = true
                        fragment.lifecycleScope.launchWhenResumed(PreviewSecondCoroutine(fragment, null))
                    } else {
                        // Only with permission granted and neither loader present is the change
                        // saved directly here.
                        fragment.saveAndApply()
                    }
                } catch (e: Exception) {
                }
            }

            5 -> {
                val fragment = target as SetAlarmFragment
                val view = param as View
                // A null dialog makes this a no-op.
                fragment.bottomSheetDialog?.dismiss()
            }

            6 -> {
                val fragment = target as StopWatchFragment
                val view = param as View
                // Full reset of the portrait stopwatch: state flags, lap list and views return to
                // their start state, recording is switched off, and resetStopwatch runs last.
                fragment.running = false
                fragment.isPaused = false
                fragment.binding?.recyclerView?.visibility = View.GONE
                // A fresh empty list is submitted so the lap adapter shows no rows.
                fragment.lapAdapter.submitList(ArrayList())
                fragment.binding?.imageView245?.visibility = View.GONE
                fragment.binding?.imageView22?.setImageResource(R.drawable.starttimer)
                fragment.binding?.textView21?.text = fragment.resources.getString(R.string.start)
                fragment.binding?.imageView23?.visibility = View.VISIBLE
                fragment.binding?.returnitem?.visibility = View.GONE
                fragment.binding?.imageView2400?.visibility = View.VISIBLE
                fragment.binding?.imageView2400?.setImageResource(R.drawable.beforelapflag)
                // Clears the last lap time; the start label and icon were restored above.
                fragment.binding?.lapduration?.text = ""
                fragment.binding?.textView21?.visibility = View.VISIBLE
                fragment.binding?.historyrecyclerview?.visibility = View.GONE
                fragment.stopWatchViewModel.setRecording(false)
                fragment.resetStopwatch()
            }

            7 -> {
                // The landscape reset is narrower: it leaves the running flag and laps alone and
                // shows returnitem, which the portrait reset hides.
                val fragment = target as StopWatchLandscapeFragment
                val view = param as View
                fragment.binding?.imageView22?.setImageResource(R.drawable.starttimer)
                fragment.binding?.imageView245?.visibility = View.GONE
                fragment.binding?.returnitem?.visibility = View.VISIBLE
                fragment.viewModel.setRecording(false)
                fragment.isPaused = false
                fragment.resetStopwatch()
            }

            else -> {
                val screen = target as OverlayCydaVioScreen
                val helper = param as SettingHelper?
                if (helper != null) {
                    screen.settings = helper
                    screen.lifecycleScope.launch(block = OverlayCydaVioScreen.TemplateSelectionCoroutine(screen, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
        return Unit
    }
}
