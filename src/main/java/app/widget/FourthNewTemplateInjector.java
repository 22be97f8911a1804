package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthNewTemplate;

/**
 * Implemented by the view component, which gives FourthNewTemplate its repositories.
 */
public interface FourthNewTemplateInjector {
    void injectFourthNewTemplate(FourthNewTemplate fourthNewTemplate);
}
