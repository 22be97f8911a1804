package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EightOldTemplate;

/**
 * Implemented by the view component, which gives EightOldTemplate its repositories.
 */
public interface EightOldTemplateInjector {
    void injectEightOldTemplate(EightOldTemplate eightOldTemplate);
}
