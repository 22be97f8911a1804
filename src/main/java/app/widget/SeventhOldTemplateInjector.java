package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhOldTemplate;

/**
 * Implemented by the view component, which gives SeventhOldTemplate its repositories.
 */
public interface SeventhOldTemplateInjector {
    void injectSeventhOldTemplate(SeventhOldTemplate seventhOldTemplate);
}
