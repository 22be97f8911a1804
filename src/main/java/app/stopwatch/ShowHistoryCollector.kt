/*
 * Reacts to each emitted lap list for the stopwatch fragment and does nothing unless
 * canShowHistory is set. A non-empty list sets the saving flag through setRunning and launches
 * ShowHistoryUpdater on the main thread in the fragment's lifecycle scope. An empty list hides the
 * lap views and submits the empty list to lapAdapter.
 */
package app.stopwatch

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ShowHistoryCollector<T>(private val fragment: StopWatchFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked, so element types are not verified here.
        val helpers = (value as List<LapHelper>?)

        if (fragment.canShowHistory) {
            // a null list fails here
            if (helpers?.size!! > 0) {
                fragment.stopWatchViewModel.setRunning(true)
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    ShowHistoryUpdater( fragment,helpers).run()
                }
            } else {
                // An empty list hides all three views, including the history list, and null bindings skip
                // silently.
                fragment.binding?.historyrecyclerview?.visibility = View.GONE
                fragment.binding?.listOfLap?.visibility = View.GONE
                fragment.binding?.recyclerView?.visibility = View.GONE

                fragment.lapAdapter.submitList(helpers)
            }
        }
    }
}
