package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhNewTemplate;

/**
 * Implemented by the view component, which gives SeventhNewTemplate its repositories.
 */
public interface SeventhNewTemplateInjector {
    void injectSeventhNewTemplate(SeventhNewTemplate seventhNewTemplate);
}
