package app.clockwidget.coroutines;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.OverlayCydaVioScreen;

/**
 * Implemented by the activity component, which injects the overlay night-clock screen.
 */
public interface ScreenEntryPoint {
    void injectOverlayCydaVioScreen(OverlayCydaVioScreen overlayCydaVioScreen);
}
