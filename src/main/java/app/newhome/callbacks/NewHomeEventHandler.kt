package app.newhome.callbacks

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment

class NewHomeEventHandler(
    private val argsValue: Int,
    private val fragment: NewHomeFragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // 0 acts only on true; null and false are ignored. Any other value requires p1 to be an
        // Activity, or the cast throws.
        when (argsValue) {
            0 -> {
                val valid = p1 as Boolean?
                if (valid == true) {
                    // Consumed here even while the home screen is not shown (a Time screen of its
                    // own opens the form itself), so no later home screen opens it again.
                    fragment.alarmViewModel.setAlarmEnabled(false)
                    fragment.runIfActivityAvailable(NewHomeEventHandler(1, fragment))
                }
            }

            else -> {
                val activity = p1 as Activity
                // The alarm is disabled before navigating to the add-alarm screen.
                fragment.alarmViewModel.setAlarmEnabled(false)
                fragment.findNavController().navigate(R.id.addAlarmFragment)
            }
        }
    }
}
