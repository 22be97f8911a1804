package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthOldTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface FifthOldTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectFifthOldTemplate(FifthOldTemplate view);
}
