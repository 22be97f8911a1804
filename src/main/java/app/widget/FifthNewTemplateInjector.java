package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthNewTemplate;

/**
 * Implemented by the view component, which gives FifthNewTemplate its repositories.
 */
public interface FifthNewTemplateInjector {
    void injectFifthNewTemplate(FifthNewTemplate fifthNewTemplate);
}
