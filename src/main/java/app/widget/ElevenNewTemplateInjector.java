package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ElevenNewTemplate;

/**
 * Implemented by the view component, which gives ElevenNewTemplate its repositories.
 */
public interface ElevenNewTemplateInjector {
    void injectElevenNewTemplate(ElevenNewTemplate elevenNewTemplate);
}
