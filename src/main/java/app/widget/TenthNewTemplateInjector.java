package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TenthNewTemplate;

/**
 * Implemented by the view component, which gives TenthNewTemplate its repositories.
 */
public interface TenthNewTemplateInjector {
    void injectTenthNewTemplate(TenthNewTemplate tenthNewTemplate);
}
