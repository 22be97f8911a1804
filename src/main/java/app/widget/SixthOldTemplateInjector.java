package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthOldTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface SixthOldTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectSixthOldTemplate(SixthOldTemplate view);
}
