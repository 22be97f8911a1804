package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ClockGroupView;

/**
 * The matching view base casts its generated component to this type.
 */
public interface ClockGroupViewInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectClockGroupView(ClockGroupView view);
}
