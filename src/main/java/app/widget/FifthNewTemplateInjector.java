package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthNewTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface FifthNewTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectFifthNewTemplate(FifthNewTemplate view);
}
