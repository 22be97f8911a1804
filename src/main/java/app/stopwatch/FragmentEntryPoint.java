package app.stopwatch;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchLandscapeFragment;

/**
 * Implemented by the fragment component, which gives the stopwatch fragments their lap adapters.
 */
public interface FragmentEntryPoint {
    void injectStopWatchFragment(StopWatchFragment stopWatchFragment);
    void injectStopWatchLandscapeFragment(StopWatchLandscapeFragment stopWatchLandscapeFragment);
}
