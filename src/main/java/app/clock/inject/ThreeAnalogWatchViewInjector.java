/*
 * Hilt injection hook: the view base casts its component to this type and passes a
 * ThreeAnalogWatchViewNightmVew to be filled.
 */
package app.clock.inject;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThreeAnalogWatchViewNightmVew;

public interface ThreeAnalogWatchViewInjector {
    void injectThreeAnalogWatch(ThreeAnalogWatchViewNightmVew analogWatch);
}
