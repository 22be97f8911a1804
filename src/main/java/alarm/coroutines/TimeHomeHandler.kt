/*
 * Dispatches TimeHomeFragment callbacks by kind. Kind 0 takes a Boolean and does nothing on false.
 * On true, it checks whether exact alarms can be scheduled: if so, it loads an interstitial for
 * users without billing and calls addNewAlarm; if not, it shows the permission dialog. Any other
 * kind switches the view pager to page 1 and removes the yesClickStopWatch extra from the
 * activity's intent.
 */
package alarm.coroutines

import android.app.Activity
import android.content.Context
import app.billing.OfferViewModel
import app.callbacks.ConditionalCallbackAlt
import app.callbacks.MultiCaseCallback
import app.extensions.canScheduleExactAlarms
import app.extensions.createDefaultAlarm
import app.utils.AlarmDays
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment

class TimeHomeHandler(
    private val fragment: TimeHomeFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = when (kind) {
        0 -> invokeCallback0(p1 as Boolean)

        else -> invokeCallbackElse(p1 as Activity)
    }

    private fun invokeCallback0(p1: Boolean) {
        if (p1) {
            // requireActivity and requireContext throw IllegalStateException if the fragment is
            // not attached.
            val activity: Activity = fragment.requireActivity()
            if (activity.canScheduleExactAlarms()) {
                val fm: OfferViewModel = fragment.settingsViewModel
                val billingAvailable: Boolean = fm.isBillingAvailable()
                // The interstitial is loaded only when billing is unavailable. Alarm creation
                // continues either way.
                if (!billingAvailable) fragment.analyticsTracker.loadInterstitialAd(
                    fragment::onAdLoaded,
                    { ConditionalCallbackAlt(1).invoke() },
                    { MultiCaseCallback(1).invoke() }
                )
                // permission granted, proceed with creating the alarm
                val ctx: Context = fragment.requireContext()
                val new_alarm = createDefaultAlarm(ctx)
                new_alarm.isAlarmEnabled = true
                new_alarm.days = AlarmDays.defaultDays()
                fragment.addNewAlarm()
            } else {
                fragment.showPermissionDialog()
            }
        }
    }

    private fun invokeCallbackElse(p1: Activity) {
        fragment.viewPager?.setCurrentItem(1)
        // Once the extra is removed, later checks of this same intent no longer see it.
        fragment.requireActivity().intent.removeExtra("yesClickStopWatch")
    }
}
