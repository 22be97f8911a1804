/*
 * Hilt injection hook: the view base casts its component to this type and passes a
 * ThirdDigitalNightClockm to be filled.
 */
package app.clock.inject;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThirdDigitalNightClockm;

public interface ThirdDigitalCydaVioInjector {
    void injectThirdDigitalCydaVio(ThirdDigitalNightClockm thirdDigitalClock);
}
