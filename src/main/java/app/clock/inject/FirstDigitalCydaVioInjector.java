/*
 * Hilt injection hook: the view base casts its component to this type and passes a
 * FirstDigitalNightClockm to be filled.
 */
package app.clock.inject;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstDigitalNightClockm;

public interface FirstDigitalCydaVioInjector {
    void injectFirstDigitalCydaVio(FirstDigitalNightClockm firstDigitalClock);
}
