package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TenthNewTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface TenthNewTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectTenthNewTemplate(TenthNewTemplate view);
}
