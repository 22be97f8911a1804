/*
 * Injection hook: the view base casts its Hilt component to this and passes a
 * FourthAnalogWatchmView.
 */
package app.clock.inject;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthAnalogWatchmView;

public interface FourthAnalogWatchViewInjector {
    void injectFourthAnalogWatch(FourthAnalogWatchmView widget);
}
