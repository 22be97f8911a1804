/*
 * Injection entry point: the view base casts its Hilt component to this type and passes in a
 * FirstAnalogNightWatchView2 to be filled.
 */
package app.clock.inject;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstAnalogNightWatchView2;

public interface FirstAnalogNightWatchViewInjector {
    void injectFirstAnalogWatchView(FirstAnalogNightWatchView2 analogWatchView2);
}
