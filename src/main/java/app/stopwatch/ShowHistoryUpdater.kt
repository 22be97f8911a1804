package app.stopwatch

import android.view.View
import androidx.core.view.isVisible
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment

/**
 * Switches the screen to history mode: shows the history views, hides the stopwatch controls and
 * lap list, and fills the history adapter.
 */
class ShowHistoryUpdater(
    private val fragment: StopWatchFragment,
    private val laps: List<LapHelper>
) {

    fun run() {
        fragment.binding?.historyHeader?.isVisible = true
        fragment.binding?.historyBackButton?.isVisible = true
        fragment.binding?.historyRecyclerView?.isVisible = true

        fragment.binding?.lapButton?.visibility = View.GONE
        fragment.binding?.historyButton?.visibility = View.GONE
        fragment.binding?.startButton?.visibility = View.GONE
        fragment.binding?.resetButton?.visibility = View.GONE
        fragment.binding?.timerContainer?.visibility = View.GONE

        fragment.binding?.controlsContainer?.visibility = View.GONE
        fragment.binding?.lapHeader?.visibility = View.GONE
        fragment.binding?.lapListContainer?.visibility = View.GONE

        val updatedList = mutableListOf<LapHelper>()
        var serial = 1
        // Same renumbering from 1 as the lap list, done in place on the passed LapHelper objects,
        // so anything else holding them sees the new serials.
        laps.forEach { lap ->
            lap.serialNumber = serial++
            updatedList.add(lap)
        }

        // Passes the list itself rather than a copy, then redraws everything.
        fragment.historyAdapter().setList(updatedList)
        fragment.historyAdapter().notifyDataSetChanged()
    }
}
