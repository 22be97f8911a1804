/*
 * Injection entry point: the view base casts its Hilt component to this type and passes in a
 * SecondAnalogNightWatchmView to be filled.
 */
package app.clock.inject;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondAnalogNightWatchmView;

public interface SecondAnalogNightWatchViewInjector {
    void injectSecondAnalogWatch(SecondAnalogNightWatchmView secondAnalogWatch);
}
