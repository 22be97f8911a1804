/*
 * Hilt injection hook: the view base casts its component to this type and passes a
 * FourthDigitalNightClockm.
 */
package app.clock.inject;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthDigitalNightClockm;

public interface FourthDigitalCydaVioInjector {
    void injectFourthDigitalCydaVio(FourthDigitalNightClockm fourthDigitalClock);
}
