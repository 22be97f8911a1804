package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EigthNewTemplate;

/**
 * Implemented by the view component, which gives EigthNewTemplate its repositories.
 */
public interface EigthNewTemplateInjector {
    void injectEigthNewTemplate(EigthNewTemplate eigthNewTemplate);
}
