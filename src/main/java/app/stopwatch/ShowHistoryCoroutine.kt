/*
 * Suspends while collecting the lapDao flow into a ShowHistoryCollector until the flow ends; a
 * null flow returns at once.
 */
package app.stopwatch

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment

suspend fun showHistoryCoroutine(fragment: StopWatchFragment) {
    fragment.stopWatchViewModel.stopWatchRepo.lapDao.getAllRecentlyPlayed2()?.collect( ShowHistoryCollector(fragment))
}
