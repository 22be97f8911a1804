/*
 * Follows the getAllRecentlyPlayed flow from the sound DAO. For each emitted list, it launches
 * SoundSelectedCoroutine on the main dispatcher, which selects the first sound and shows its
 * title.
 */
package alarm.coroutines

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SoundListCollectCoroutine(
    private val fragment: AddAlarmFragment
) : suspend (CoroutineScope) -> Unit {
    class SoundListCollector(
        private val scope: CoroutineScope,
        private val fragment: AddAlarmFragment
    ) : FlowCollector<List<AlarmSound>> {
        override suspend fun emit(value: List<AlarmSound>) {
            // Each emission gets its own launch in the scope given to invoke, so emit returns at
            // once and several selections can be pending. The launch uses Main because the
            // selection updates views.
            scope.launch(Dispatchers.Main) {
                SoundSelectedCoroutine(value, fragment).run()
            }
        }
    }

    /**
     * Suspends for as long as the collection lasts; the scope is kept only so the collector can
     * launch the selection work.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.alarmViewModel.alarmRepository.alarmSoundDao.getAllRecentlyPlayed()
            .collect(SoundListCollector(scope, fragment))
    }
}
