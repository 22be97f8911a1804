package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondOldView;

/**
 * The matching view base casts its generated component to this type.
 */
public interface SecondOldViewInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectSecondOldView(SecondOldView view);
}
