package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FirstNewTemplate;

/**
 * Implemented by the view component, which gives FirstNewTemplate its repositories.
 */
public interface FirstNewTemplateInjector {
    void injectFirstNewTemplate(FirstNewTemplate firstNewTemplate);
}
