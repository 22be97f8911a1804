package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthOldView;

/**
 * The matching view base casts its generated component to this type.
 */
public interface FourthOldViewInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectFourthOldView(FourthOldView view);
}
