package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TwelveNewTemplate;

/**
 * Implemented by the view component, which gives TwelveNewTemplate its repositories.
 */
public interface TwelveNewTemplateInjector {
    void injectTwelveNewTemplate(TwelveNewTemplate twelveNewTemplate);
}
