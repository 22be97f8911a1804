package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthNewTemplate;

/**
 * Implemented by the view component, which gives SixthNewTemplate its repositories.
 */
public interface SixthNewTemplateInjector {
    void injectSixthNewTemplate(SixthNewTemplate sixthNewTemplate);
}
