/*
 * Refreshes the fragment's lap list from a given list of laps. When the stopwatch service is
 * running or the stopwatch is paused, and permission is not denied, it numbers the laps from 1,
 * shows the last lap's diff, submits a copy to the adapter and scrolls to the top. Otherwise it
 * hides and empties the list. The running and paused branches do identical work.
 */
package app.stopwatch

import android.util.Log
import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LapListUpdater(
    private val fragment: StopWatchFragment,
    private val laps: List<LapHelper>
) {

    fun run(scope: CoroutineScope) {
        val isServiceRunning = fragment.isServiceRunning
        val TAG = fragment.logTag

        if (isServiceRunning && !fragment.isPermissionDenied) {
            fragment.binding?.recyclerView?.visibility = View.VISIBLE

            val updatedList = mutableListOf<LapHelper>()
            var serial = 1
            // Serial numbers are written into the passed LapHelper objects themselves, so the
            // caller's list sees them too. For three laps they become 1, 2, 3 in list order.
            laps.forEach { lap ->
                lap.serialNumber = serial++
                updatedList.add(lap)
            }

            if (updatedList.isNotEmpty()) {
                // The duration text shows the diff of the final entry. When the list is empty
                // nothing is written, so the previous text stays.
                fragment.binding?.lapduration?.text = updatedList.last().diff.toString()
            }

            Log.e(TAG, "onViewBindingCreated: 434343434 5656 ${updatedList.size}")

            fragment.lapAdapter.submitList(updatedList.toList())

            // Scroll to the top after a short delay
            scope.launch {
                // The short delay lets the submitted list be applied before scrolling, since
                // scrolling at once could act on the old contents.
                delay(10)
                fragment.binding?.recyclerView?.scrollToPosition(0)
            }

        } else {
            Log.e(TAG, "onViewBindingCreated:545454  ${fragment.isPaused}")
            if (fragment.isPaused && !fragment.isPermissionDenied) {
                fragment.binding?.recyclerView?.visibility = View.VISIBLE

                val updatedList = mutableListOf<LapHelper>()
                var serial = 1
                laps.forEach { lap ->
                    lap.serialNumber = serial++
                    updatedList.add(lap)
                }

                if (updatedList.isNotEmpty()) {
                    fragment.binding?.lapduration?.text = updatedList.last().diff.toString()
                }

                Log.e(TAG, "onViewBindingCreated: 434343434 5656 ${updatedList.size}")

                fragment.lapAdapter.submitList(updatedList.toList())

                scope.launch {
                    delay(10)
                    fragment.binding?.recyclerView?.scrollToPosition(0)
                }
            } else {
                // With neither running nor paused, or with permission denied, the list is hidden
                // and an empty list is submitted.
                fragment.binding?.recyclerView?.visibility = View.GONE
                fragment.lapAdapter.submitList(arrayListOf<LapHelper>())
            }
        }
    }
}
