package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdOldView;

/**
 * Implemented by the view component, which gives ThirdOldView its repositories.
 */
public interface ThirdOldViewInjector {
    void injectThirdOldView(ThirdOldView thirdOldView);
}
