package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondNewTemplate;

/**
 * Implemented by the view component, which gives SecondNewTemplate its repositories.
 */
public interface SecondNewTemplateInjector {
    void injectSecondNewTemplate(SecondNewTemplate secondNewTemplate);
}
