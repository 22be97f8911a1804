package app.stopwatch

import android.content.Intent
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService

/**
 * Asks the service to broadcast its status again, so the screen shows its time and state.
 */
fun StopWatchBroadCastJob(fragment: StopWatchFragment) {
    val intent = Intent(fragment.requireActivity(), MyStopwatchService::class.java)
    intent.putExtra("STOPWATCH_ACTION", "GET_STATUS")
    fragment.requireActivity().startService(intent)
}
