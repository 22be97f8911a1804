package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.NineNewTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface NineNewTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectNineNewTemplate(NineNewTemplate view);
}
