package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ClockGroupView;

/**
 * Implemented by the view component, which gives ClockGroupView its repositories.
 */
public interface ClockGroupViewInjector {
    void injectClockGroupView(ClockGroupView clockGroupView);
}
