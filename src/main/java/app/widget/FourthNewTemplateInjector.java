package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthNewTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface FourthNewTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectFourthNewTemplate(FourthNewTemplate view);
}
