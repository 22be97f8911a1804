/*
 * Switches the stopwatch screen into its history view. It shows the history title, back button and
 * history list, hides the timer, controls and current lap list, and then fills the secondary
 * adapter with the given laps numbered from 1.
 */
package app.stopwatch

import android.view.View
import androidx.core.view.isVisible
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment

class ShowHistoryUpdater(
    private val fragment: StopWatchFragment,
    private val laps: List<LapHelper>
) {

    fun run() {
        fragment.binding?.textView20?.isVisible = true
        fragment.binding?.historyBackButton?.isVisible = true
        fragment.binding?.historyrecyclerview?.isVisible = true

        fragment.binding?.imageView2400?.visibility = View.GONE
        fragment.binding?.historyButton?.visibility = View.GONE
        fragment.binding?.imageView22?.visibility = View.GONE
        fragment.binding?.imageView245?.visibility = View.GONE
        fragment.binding?.stopwatchtime?.visibility = View.GONE

        // The main lap list and controls are hidden as well, so only the history list remains
        // visible in the list area.
        fragment.binding?.controlsContainer?.visibility = View.GONE
        fragment.binding?.listOfLap?.visibility = View.GONE
        fragment.binding?.recyclerView?.visibility = View.GONE

        val updatedList = mutableListOf<LapHelper>()
        var serial = 1
        // Numbering writes into the passed LapHelper objects, so any other holder of the same
        // objects sees the new serials.
        laps.forEach { lap ->
            lap.serialNumber = serial++
            updatedList.add(lap)
        }

        fragment.secondaryLapAdapter.submitList(updatedList)
        // The full refresh after submitList makes every row rebind, even when the adapter finds no
        // difference in the submitted list.
        fragment.secondaryLapAdapter.notifyDataSetChanged()
    }
}
