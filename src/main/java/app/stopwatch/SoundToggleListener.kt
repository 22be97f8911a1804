/*
 * Saves the stopwatch sound switch through SharedHelper under the key "stopwatchsound", as "yes"
 * when checked and "no" otherwise.
 */
package app.stopwatch

import android.widget.CompoundButton
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

class SoundToggleListener(val fragment: StopWatchFragment) :
    CompoundButton.OnCheckedChangeListener {

    companion object {
        private const val YES = "yes"
        private const val NO = "no"
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // requireContext throws if the fragment is not attached, so the switch must only
            // change while the fragment is attached.
            SharedHelper.putString(fragment.requireContext(), "stopwatchsound", YES)
        } else {
            SharedHelper.putString(fragment.requireContext(), "stopwatchsound", NO)
        }
    }
}
