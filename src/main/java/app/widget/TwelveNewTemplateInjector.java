package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TwelveNewTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface TwelveNewTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectTwelveNewTemplate(TwelveNewTemplate view);
}
