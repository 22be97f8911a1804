package alarm.coroutines

import app.extensions.loadRingtoneList
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment

class DefaultTextCheckCoroutine(
    private val fragment: AddAlarmFragment
) {
    suspend fun run() {
        // Loads the ringtone list only while the label reads exactly "Default" and an activity is
        // attached.
        if (fragment.binding?.valueText?.text == "Default") {
            fragment.activity?.let { loadRingtoneList(4, it, AddAlarmActionHandler(fragment, 1)) }
        }
    }
}
