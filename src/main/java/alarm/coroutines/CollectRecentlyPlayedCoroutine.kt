/*
 * Keeps the fragment's alarmHelpers list in step with the getAllRecentlyPlayed flow from the alarm
 * DAO. invoke collects the flow, and RecentlyPlayedCollector replaces the list's whole content on
 * each emission.
 */
package alarm.coroutines

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CollectRecentlyPlayedCoroutine(
    private val fragment: AddAlarmFragment
) : suspend (CoroutineScope) -> Unit {

    class RecentlyPlayedCollector(
        private val fragment: AddAlarmFragment
    ) : FlowCollector<List<AlarmHelper>> {
        override suspend fun emit(value: List<AlarmHelper>) {
            // An empty emission empties the list too, so a deleted alarm is no longer a duplicate.
            fragment.alarmHelpers.clear()
            fragment.alarmHelpers.addAll(value)
        }
    }

    /**
     * collect suspends until the flow completes or the calling coroutine is cancelled, so invoke
     * returns only then.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.alarmViewModel.alarmRepository.alarmDao.getAllRecentlyPlayed()
            .collect(RecentlyPlayedCollector(fragment))
    }
}
