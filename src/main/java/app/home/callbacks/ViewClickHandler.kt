/*
 * Implements a one-argument click callback whose behaviour depends on kind, and casts first and
 * second to the types that kind expects. Kinds 0 and the default pass the clicked holder's current
 * position to the adapter's onItemClick. Kind 1 dismisses a ringing alarm shown in
 * AlarmRecievedFragment.
 */
package app.home.callbacks

import android.content.Intent
import app.extensions.boolCallbackH
import app.extensions.cancelNotification
import app.extensions.scheduleRepeatingAlarm
import app.extensions.stopRingtone
import app.settings.ui.BackgroundStyleAdapter
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.AlarmRecievedFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService
import kotlin.jvm.internal.Ref

/**
 * Click callback shared by several screens; [kind] selects which one runs,
 * [first] and [second] are the objects it works on.
 */
class ViewClickHandler(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {

    /**
     * None of the three kinds reads value.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val adapter = first as ItemAdapter
                val holder = second as ItemAdapter.ViewHolder
                adapter.onItemClick?.invoke(holder.adapterPosition)
            }
            1 -> {
                val fragment = first as AlarmRecievedFragment
                // The alarm is read from the ObjectRef when the callback runs.
                @Suppress("UNCHECKED_CAST")
                val alarmRef = second as Ref.ObjectRef<AlarmHelper>
                // Any exception, such as requireContext failing on a detached fragment, stops the
                // remaining steps, but the steps already done stay in effect.
                try {
                    val context = fragment.requireContext()
                    // The next occurrence is scheduled first, so it is still set even if stopping
                    // the service or the ringtone throws later.
                    scheduleRepeatingAlarm(context, alarmRef.element, fragment.requireContext())
                    val intent = Intent(fragment.requireContext(), AlarmService::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    fragment.requireContext().stopService(intent)
                    stopRingtone(fragment.requireActivity())
                    // The alarm's id selects which notification is cancelled.
                    cancelNotification(alarmRef.element.id, fragment.requireActivity())
                    // Finishes the activity and also removes its task from the recents list.
                    fragment.requireActivity().finishAndRemoveTask()
                    // The shared callback, if one is set, receives true only after every earlier
                    // step has succeeded.
                    boolCallbackH?.invoke(true)
                } catch (e: Exception) {
                    // Failures while dismissing the alarm are ignored.
                }
            }
            else -> {
                val adapter = first as BackgroundStyleAdapter
                val holder = second as BackgroundStyleAdapter.ViewHolder
                adapter.onItemClick?.invoke(holder.adapterPosition)
            }
        }
    }
}
