package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdNewTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface ThirdNewTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectThirdNewTemplate(ThirdNewTemplate view);
}
