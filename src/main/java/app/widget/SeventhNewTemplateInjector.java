package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhNewTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface SeventhNewTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectSeventhNewTemplate(SeventhNewTemplate view);
}
