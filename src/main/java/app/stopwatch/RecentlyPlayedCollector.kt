/*
 * Waits one second, then collects the DAO's lap flow for as long as it emits. A non-empty list is
 * handed to LapListUpdater on the main thread, while an empty one clears the adapter and hides the
 * lap list.
 */
package app.stopwatch

import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecentlyPlayedCollector(private val fragment: StopWatchFragment) {
    suspend fun run() {
        delay(1000)
        fragment.stopWatchViewModel.stopWatchRepo.lapDao.getAllRecentlyPlayed2()?.collect {
            if (it!!.isNotEmpty()) {
                // Each emission launches its own coroutine in the fragment's lifecycle scope, and
                // that coroutine also serves as the scope for the updater's delayed scroll.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    LapListUpdater(fragment, it).run(this)
                }
            } else {
                Log.i(fragment.logTag, "onViewBindingCreated:678677667")
                fragment.lapAdapter.submitList(arrayListOf())
                fragment.lapAdapter.notifyDataSetChanged()
                fragment.binding?.recyclerView?.isVisible = false
            }
        }
    }
}
