package alarm.coroutines

import android.app.Activity
import app.alarm.data.UiActionHandler
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment

/**
 * Kind 0 expects an AlarmSound and any other kind expects an Activity.
 */
class AddAlarmObserver(
    private val fragment: AddAlarmFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = when (kind) {
        0 -> invokeCallback0(p1 as AlarmSound)

        else -> invokeCallbackElse(p1 as Activity)
    }

    private fun invokeCallback0(p1: AlarmSound) {
        // A selected sound becomes the current choice and is previewed. Otherwise the time picker
        // sheet is dismissed.
        if (p1.isSelected) {
            fragment.selectedSound = p1
            fragment.previewSound(p1)
        } else {
            fragment.soundDialog?.dismiss()
        }
    }

    private fun invokeCallbackElse(p1: Activity) {
        val soundsHandler = UiActionHandler(fragment, 8)
        // The fragment's view is the lifecycle owner, so updates stop when the view is
        // destroyed. Each call replaces the observer added by the previous call.
        fragment.alarmViewModel.alarmRepository.statusText.removeObservers(fragment.viewLifecycleOwner)
        fragment.alarmViewModel.alarmRepository.statusText.observe(fragment.viewLifecycleOwner) { soundsHandler(it) }
    }
}
