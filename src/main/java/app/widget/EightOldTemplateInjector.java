package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EightOldTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface EightOldTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectEightOldTemplate(EightOldTemplate view);
}
