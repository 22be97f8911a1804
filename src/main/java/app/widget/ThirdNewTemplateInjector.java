package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdNewTemplate;

/**
 * Implemented by the view component, which gives ThirdNewTemplate its repositories.
 */
public interface ThirdNewTemplateInjector {
    void injectThirdNewTemplate(ThirdNewTemplate thirdNewTemplate);
}
