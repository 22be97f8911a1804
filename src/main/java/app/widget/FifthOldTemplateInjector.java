package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthOldTemplate;

/**
 * Implemented by the view component, which gives FifthOldTemplate its repositories.
 */
public interface FifthOldTemplateInjector {
    void injectFifthOldTemplate(FifthOldTemplate fifthOldTemplate);
}
