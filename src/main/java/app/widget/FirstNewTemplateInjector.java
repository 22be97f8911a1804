package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FirstNewTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface FirstNewTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectFirstNewTemplate(FirstNewTemplate view);
}
