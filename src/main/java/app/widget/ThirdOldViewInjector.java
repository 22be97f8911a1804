package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdOldView;

/**
 * The matching view base casts its generated component to this type.
 */
public interface ThirdOldViewInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectThirdOldView(ThirdOldView view);
}
