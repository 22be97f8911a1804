/*
 * Keeps the history button's icon in step with stored laps. It collects the DAO's lap flow and
 * shows one image while the emitted list has entries and another while it is empty.
 */
package app.stopwatch

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import kotlinx.coroutines.CoroutineScope

class HistoryIconCollector(private val fragment: StopWatchFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused. Invoking just runs the collection, which suspends for as long
     * as the flow keeps emitting.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        fragment.stopWatchViewModel.stopWatchRepo.lapDao.getAllRecentlyPlayed2()?.collect {
            if (it!!.isNotEmpty()) {
                fragment.binding?.historyButton?.setImageResource(R.drawable.historylast)
            } else {
                fragment.binding?.historyButton?.setImageResource(R.drawable.historyinactive)
            }
        }
    }
}
