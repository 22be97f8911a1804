package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondOldView;

/**
 * Implemented by the view component, which gives SecondOldView its repositories.
 */
public interface SecondOldViewInjector {
    void injectSecondOldView(SecondOldView secondOldView);
}
