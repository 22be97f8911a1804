/*
 * Collects the DAO's alarm flow and runs LoadAlarmsAction in a child coroutine for each emitted
 * list, then joins it. As a result, each list is fully rendered, including the 600 ms empty-state
 * delay, before the next emission is handled.
 */
package app.alarm.fragment

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ObserveAlarmsAction(
    private val fragment: SetAlarmFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.sharedViewModel.alarmRepository.alarmDao.getAllRecentlyPlayed().collect { x ->
            scope.launch {
                LoadAlarmsAction(this, fragment, x).invoke()
            }.join()
        }
    }
}
