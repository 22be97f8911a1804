/*
 * Handles back on the ringing-alarm screen: it stops the ringtone, cancels the alarm's
 * notification, closes the task and then navigates up, in that order.
 */
package app.alarm.fragment

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import app.extensions.cancelNotification
import app.extensions.stopRingtone
import androidx.navigation.fragment.findNavController
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.AlarmRecievedFragment
import kotlin.jvm.internal.Ref

class BackPressCallback(private val fragment: AlarmRecievedFragment, private val alarmHelperHolder: Ref.ObjectRef<AlarmHelper>) : OnBackPressedCallback(true) {
    @RequiresApi(Build.VERSION_CODES.M)
    override fun handleOnBackPressed() {
        // The id is read from the holder at press time, so the notification cancelled belongs to
        // whichever alarm the holder then contains.
        fragment.requireActivity().stopRingtone()
        fragment.requireActivity().cancelNotification(alarmHelperHolder.element.id)

        fragment.requireActivity().finishAndRemoveTask() // Close the application
        this.fragment.findNavController().navigateUp()
    }
}
