package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthNewTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface SixthNewTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectSixthNewTemplate(SixthNewTemplate view);
}
