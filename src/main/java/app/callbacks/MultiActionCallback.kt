/*
 * Dispatches one click action chosen by kind, and first and second are cast to different types in
 * each branch. The preview branch preloads ads under the same empty-cache condition as the home
 * screen, then opens the preview screen. The snooze branch stops the ringtone, cancels the alarm's
 * notification, schedules the alarm again after its snooze time and closes the task. The style
 * branch passes the clicked holder's position to the adapter's item listener.
 */
package app.callbacks

import android.util.Log
import android.view.View
import app.extensions.cancelNotification
import app.extensions.setupAlarmClock
import app.extensions.stopRingtone
import app.settings.ui.BackgroundStyleAdapter
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.AlarmRecievedFragment
import kotlin.jvm.internal.Ref
import androidx.navigation.NavController

// kind 0: open the preview screen, 1: snooze the received alarm, otherwise: background style item click
class MultiActionCallback(private val kind: Int, private val first: Any, private val second: Any) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val activity: MainActivity = first as MainActivity
                val navRef = second as Ref.ObjectRef<NavController>
                // This cast is outside the try block, so a non-Boolean argument throws.
                it as Boolean

                try {
                    if (activity.analyticsViewModel.adViewModel.splashInterstitialAd == null && activity.interstitialAd == null && activity.analyticsViewModel.adsEnabled
                    ) {
                        activity.loadAds()
                    }
                    // The preview mode is set before navigating, as the night branch does with
                    // "night".
                    activity.settingViewModel.repository.previewMode = "preview"
                    navRef.element.navigate(R.id.action_newHome_to_previewFragment)
                } catch (e: Exception) {
                }
            }

            1 -> {
                (first as AlarmRecievedFragment)
                (second as Ref.ObjectRef<AlarmHelper>)
                it as View
                try {
                    first.requireActivity().stopRingtone()
                    Log.i("ActivityName", "onReceive: 4334  ${second.element?.id.toString()}")
                    // If the alarm reference is empty, this throws and the catch ends the branch,
                    // with the ringtone already stopped.
                    first.requireActivity().cancelNotification(
                        second.element?.id!!
                    )
                    // For "5 Minutes" the suffix is removed and "5" becomes 5, which is multiplied
                    // to 300 below. A null or unexpected value makes toInt throw, and the alarm is
                    // then not rescheduled.
                    val snoozeTime = second.element?.snoozetime.toString().replace(" Minutes", "").toInt()
                    first.requireActivity().setupAlarmClock(
                        second.element!!,
                        snoozeTime * 60
                    )
                    // This is reached only if every earlier step succeeded; otherwise the activity
                    // stays open.
                    first.requireActivity().finishAndRemoveTask()
                } catch (e: Exception) {
                }

            }

            else -> {
                val adapter = first as BackgroundStyleAdapter
                val viewHolder = second as BackgroundStyleAdapter.BackgroundViewHolder
                it as View
                grayColor100(adapter, viewHolder)
            }
        }

    }

    private fun grayColor100(
        adapter: BackgroundStyleAdapter,
        viewHolder: BackgroundStyleAdapter.BackgroundViewHolder
    ) {
        // adapterPosition can be -1 when the holder is not bound, and it is passed on unchanged.
        // With no listener set, the click does nothing.
        adapter.onItemClick?.invoke(viewHolder.adapterPosition)
    }
}
