package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EigthNewTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface EigthNewTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectEigthNewTemplate(EigthNewTemplate view);
}
