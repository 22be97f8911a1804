package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthOldTemplate;

/**
 * Implemented by the view component, which gives SixthOldTemplate its repositories.
 */
public interface SixthOldTemplateInjector {
    void injectSixthOldTemplate(SixthOldTemplate sixthOldTemplate);
}
