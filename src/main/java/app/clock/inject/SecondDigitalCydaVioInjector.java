/*
 * Hilt injection hook: the view base casts its component to this type and passes a
 * SecondDigitalNightClockm to be filled.
 */
package app.clock.inject;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondDigitalNightClockm;

public interface SecondDigitalCydaVioInjector {
    void injectSecondDigitalCydaVio(SecondDigitalNightClockm secondDigitalClock);
}
