package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.NineNewTemplate;

/**
 * Implemented by the view component, which gives NineNewTemplate its repositories.
 */
public interface NineNewTemplateInjector {
    void injectNineNewTemplate(NineNewTemplate nineNewTemplate);
}
