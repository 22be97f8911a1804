package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondNewTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface SecondNewTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectSecondNewTemplate(SecondNewTemplate view);
}
