package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthOldView;

/**
 * Implemented by the view component, which gives FourthOldView its repositories.
 */
public interface FourthOldViewInjector {
    void injectFourthOldView(FourthOldView fourthOldView);
}
